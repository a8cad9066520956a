package com.bytedance.im.core.check;

import android.text.TextUtils;

import com.bytedance.im.core.internal.cache.ConversationCacheManager;
import com.bytedance.im.core.proto.ConversationCheckInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Filters the given check infos down to conversations not already stored for this type, then
 * reports them with the time the check started.
 */
final class ConversationCheckTask
  implements Runnable
{
  final List infos;
  final ConversationCheckListener listener;
  final int type;
  
  ConversationCheckTask(ConversationCheckListener paramConversationCheckListener, int paramInt, List paramList)
  {
    this.listener = paramConversationCheckListener;
    this.type = paramInt;
    this.infos = paramList;
  }
  
  public final void run()
  {
    // Taken before any filtering, so the listener gets the time the check started.
    long l = System.currentTimeMillis();
    Object localObject1 = ConversationCacheManager.getConversationIds(this.type);
    Object localObject3;
    // With no stored ids for the type, nothing can be excluded, so the whole input list is passed
    // on unchanged, including nulls and empty ids.
    if ((localObject1 != null) && (!((List)localObject1).isEmpty()))
    {
      Object localObject2 = new ArrayList();
      Iterator localIterator = this.infos.iterator();
      while (localIterator.hasNext())
      {
        localObject3 = (ConversationCheckInfo)localIterator.next();
        // This branch drops null entries and entries with empty ids.
        if ((localObject3 != null) && (!TextUtils.isEmpty(((ConversationCheckInfo)localObject3).conversation_id)))
        {
          // A linear scan for each entry, so the cost grows as infos times stored ids.
          Iterator localIterator1 = ((List)localObject1).iterator();
          boolean bool = true;
          while (localIterator1.hasNext()) {
            if (((ConversationCheckInfo)localObject3).conversation_id.equals((String)localIterator1.next()))
            {
              bool = false;
              break;
            }
          }
          // Keep only entries whose conversation id is not in the stored list
          if (bool) {
            ((ArrayList)localObject2).add(localObject3);
          }
        }
      }
      this.listener.handleCheckResult(this.type, (List)localObject2, l);
      return;
    }
    localObject3 = this.listener;
    int i = this.type;
    localObject1 = this.infos;
    ((ConversationCheckListener)localObject3).handleCheckResult(i, (List)localObject1, l);
  }
}
