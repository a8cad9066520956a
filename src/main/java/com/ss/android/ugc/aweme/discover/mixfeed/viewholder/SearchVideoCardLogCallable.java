/*
 * Reports a search result video card as shown. call reads the current search keyword from the
 * shared parameter stack and picks the entry source from the holder's search mode. It then gathers
 * the card's log data, rank and group id and sends one search_result_show_video event. It returns
 * null, so its result only signals that it finished.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.event.EventBuilder;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.feed.LogPbManager;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.search.log.SearchLogger;
import com.ss.android.ugc.aweme.search.param.MobParamProviderStackImpl;
import com.ss.android.ugc.aweme.search.param.MobParamSequence;
import com.ss.android.ugc.aweme.ar.AwemeGroupIds;

import java.util.concurrent.Callable;

public final class SearchVideoCardLogCallable implements Callable<Object> {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  final SearchVideoCardViewHolder holder;
  
  /**
   * Position of the card, sent as the rank parameter.
   */
  final int rank;
  
  public SearchVideoCardLogCallable(SearchVideoCardViewHolder holder, int rank) {
    this.holder = holder;
    this.rank = rank;
  }
  
  @Override
  public final Object call() throws Exception {
    String keyword;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87573);
    if (patchProxyResult.isSupported)
      return patchProxyResult.result; 
    // peek returns null when no search parameters are on the stack; the keyword then falls back to
    // an empty string instead of failing.
    MobParamSequence mobParamSequence = MobParamProviderStackImpl.INSTANCE.peek();
    if (mobParamSequence != null) {
      keyword = mobParamSequence.getCurrentParam().keyword;
    } else {
      keyword = "";
    } 
    String enterFrom;
    if (this.holder.isGeneralSearch) {
      enterFrom = "general_search";
    } else {
      enterFrom = "search_result";
    } 
    // holder.data must be an Aweme or these casts throw ClassCastException; log_pb is looked up by
    // the video's request id.
    EventBuilder builder = EventBuilder.newBuilder().appendParam("enter_from", enterFrom).appendParam("search_keyword", keyword).appendParam("log_pb", LogPbManager.getInstance().getLogPb(((Aweme)this.holder.data).getRequestId())).appendParam("rank", this.rank).appendParam("group_id", AwemeGroupIds.getGroupId((Aweme)this.holder.data));
    SearchLogger.appendAwemeParams(builder, (Aweme)this.holder.data, "search_result_show_video", enterFrom);
    EventLogger.onEvent("search_result_show_video", builder.params);
    return null;
  }
}
