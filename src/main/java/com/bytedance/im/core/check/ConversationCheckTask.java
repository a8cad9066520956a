/*
 * Filters a batch of ConversationCheckInfo entries down to those whose conversation id is not
 * among the cached ids for the given type. It then passes the type, the result and the start time
 * to the listener. When the cache holds no ids for the type, the batch goes to the listener
 * unchanged.
 */
package com.bytedance.im.core.check;

import android.text.TextUtils;

import com.bytedance.im.core.internal.cache.ConversationCacheManager;
import com.bytedance.im.core.proto.ConversationCheckInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ConversationCheckTask
  implements Runnable
{
  final List infos;
  final ConversationCheckListener listener;
  final int type;
  
  ConversationCheckTask(ConversationCheckListener listener, int type, List infos)
  {
    this.listener = listener;
    this.type = type;
    this.infos = infos;
  }
  
  public final void run()
  {
    // Taken before the cache lookup, so the reported time covers the whole check.
    long startTime = System.currentTimeMillis();
    List conversationIds = ConversationCacheManager.getConversationIds(this.type);
    if ((conversationIds != null) && (!conversationIds.isEmpty()))
    {
      ArrayList newInfos = new ArrayList();
      Iterator infoIterator = this.infos.iterator();
      while (infoIterator.hasNext())
      {
        ConversationCheckInfo info = (ConversationCheckInfo)infoIterator.next();
        // Null entries and empty ids are dropped here but not on the empty-cache path; for
        // example, ids a, b, c against cached b keep a and c.
        if ((info != null) && (!TextUtils.isEmpty(info.conversation_id)))
        {
          Iterator idIterator = conversationIds.iterator();
          boolean isNew = true;
          while (idIterator.hasNext()) {
            if (info.conversation_id.equals((String)idIterator.next()))
            {
              isNew = false;
              break;
            }
          }
          // Keep only entries whose conversation id is not in the stored list
          if (isNew) {
            newInfos.add(info);
          }
        }
      }
      this.listener.handleCheckResult(this.type, newInfos, startTime);
      return;
    }
    this.listener.handleCheckResult(this.type, this.infos, startTime);
  }
}
