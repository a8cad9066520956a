package com.ss.android.ugc.aweme.discover.mixfeed;

import bolts.Task;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.app.api.ApiResponse;
import com.ss.android.ugc.aweme.discover.model.SearchApiResult;
import com.ss.android.ugc.aweme.discover.model.globaldoodle.GlobalDoodleConfig;
import com.ss.android.ugc.idl.model.IdlIdentifiable;

import java.util.List;

/**
 * One page of mixed search results. It holds the items, the paging state and the log id.
 */
public class SearchMixFeedResponse extends SearchApiResult implements ApiResponse, IdlIdentifiable {
    public static ChangeQuickRedirect patchRedirect;
    @SerializedName("has_more")
    public boolean hasMore;
    @SerializedName("data")
    public List<SearchMixFeedItem> items;
    public String logId;
    public transient Task<SearchMixFeedResponse> pendingTask;
    /** The page's JSON, kept when only its first items were parsed. */
    public transient String pendingJson;
    /** Parses the rest of the page in the background. */
    public transient Task<SearchMixFeedResponse> parseTask;
    @SerializedName("global_doodle_config")
    public GlobalDoodleConfig globalDoodleConfig;

    @SerializedName("cursor")
    public int cursor;

    @SerializedName("backtrace")
    public String backtrace = "";

    @Override
    public void setRequestId(String requestId) {
        if (PatchProxy.proxy(new Object[]{requestId}, this, patchRedirect, false, 86112).isSupported) {
            return;
        }
        super.setRequestId(requestId);
        // Passes the request id down so every item and its nested content carry it; a page
        // without items has none to pass it to.
        if (items == null) {
            return;
        }
        for (SearchMixFeedItem item : items) {
            item.setRequestId(requestId);
        }
    }

    @Override
    public void setIdlIdentifier(String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, patchRedirect, false, 86113).isSupported) {
            return;
        }
    }

    public final void setResponseId(String responseId) {
        // The response id is stored as the log id.
        this.logId = responseId;
    }
}
