/*
 * Callable that logs one search-result impression for an Aweme shown in general search. The
 * adapter, aweme, log_pb, search id, keyword and rank are captured at construction and read only
 * when call runs, so the logging can be done whenever and wherever the Callable is invoked.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.ar.AwemeGroupIds;
import com.ss.android.ugc.aweme.app.event.EventBuilder;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.search.log.SearchLogger;

import java.util.concurrent.Callable;

public final class SearchMixFeedAdapter$3 implements Callable<Object> {
    public static ChangeQuickRedirect patchRedirect;
    final SearchMixFeedAdapter this$0;
    final Aweme val$aweme;
    final String val$logPb;
    final int val$rank;
    final String val$searchId;
    final String val$searchKeyword;

    SearchMixFeedAdapter$3(SearchMixFeedAdapter searchMixFeedAdapter, Aweme aweme, String logPb, String searchId, String searchKeyword, int rank) {
        this.this$0 = searchMixFeedAdapter;
        this.val$aweme = aweme;
        this.val$logPb = logPb;
        this.val$searchId = searchId;
        this.val$searchKeyword = searchKeyword;
        this.val$rank = rank;
    }

    @Override
    public final Object call() throws Exception {
        EventBuilder eventBuilder;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 86724);
        if (result.isSupported) {
            return result.result;
        }
        // When isAwemeFromXiGua() is true the event is search_result_show, with token_type
        // xigua_mp and the keyword under query; otherwise it is search_result_show_video, with the
        // keyword under search_keyword and no token_type.
        if (this.val$aweme.isAwemeFromXiGua()) {
            eventBuilder = EventBuilder.newBuilder().appendParam("enter_from", "general_search").appendParam("log_pb", this.val$logPb).appendParam("group_id", AwemeGroupIds.getGroupId(this.val$aweme)).appendParam("search_id", this.val$searchId).appendParam("query", this.val$searchKeyword).appendParam("rank", this.val$rank).appendParam("token_type", "xigua_mp");
            // SearchLogger.appendAwemeParams adds the aweme's own fields to the same builder and
            // is given the same event name that is logged on the next line.
            SearchLogger.appendAwemeParams(eventBuilder, this.val$aweme, "search_result_show", "general_search");
            EventLogger.logEvent("search_result_show", eventBuilder.params);
        } else {
            eventBuilder = EventBuilder.newBuilder().appendParam("enter_from", "general_search").appendParam("search_keyword", this.val$searchKeyword).appendParam("log_pb", this.val$logPb).appendParam("rank", this.val$rank).appendParam("search_id", this.val$searchId).appendParam("group_id", AwemeGroupIds.getGroupId(this.val$aweme));
            SearchLogger.appendAwemeParams(eventBuilder, this.val$aweme, "search_result_show_video", "general_search");
            EventLogger.logEvent("search_result_show_video", eventBuilder.params);
        }
        // The returned value carries nothing; only the logging matters.
        return null;
    }
}
