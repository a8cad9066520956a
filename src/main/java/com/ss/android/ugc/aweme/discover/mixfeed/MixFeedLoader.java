package com.ss.android.ugc.aweme.discover.mixfeed;

import kotlin.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.discover.presenter.MixFeedRequestRegistry;
import com.ss.android.ugc.aweme.search.filter.FilterOption;
import com.ss.android.ugc.aweme.search.model.SearchParams;
import com.ss.android.ugc.aweme.search.performance.SearchPerformanceMonitor;

import bolts.Task;

/**
 * Sends the mixed-result requests of one results page: a refresh (type 1) asks for the first page,
 * a load-more (type 4) for the page at the cursor of the last answer. A request sent ahead of time
 * for the same parameters is taken instead of a new one. Answers reach the callback on the main
 * thread, with the type that asked for them.
 */
public class MixFeedLoader {
    public static ChangeQuickRedirect patchRedirect;

    public interface Callback {
        void onLoaded(int type, SearchMixFeedResponse response);

        void onLoadFailed(int type, Exception e);
    }

    private final Callback callback;
    private int cursor;
    private boolean loading;
    private int pendingType;

    public MixFeedLoader(Callback callback) {
        this.callback = callback;
    }

    public boolean isLoading() {
        return loading;
    }

    public int getCursor() {
        return cursor;
    }

    public boolean sendRequest(int type, String keyword, int offset, String searchId, String enterFrom, int page,
            FilterOption filterOption, String extras, String backtrace) {
        if (loading || keyword == null) {
            return false;
        }
        SearchParams params = new SearchParams();
        params.keyword = keyword;
        params.enterFrom = enterFrom;
        params.filterOption = filterOption;
        SearchMixFeedRequest request = SearchMixFeedRequests.buildMixFeedRequest(params);
        request.setOffset(type == 4 ? cursor : offset);
        request.setSearchId(searchId);
        request.setExtraParams(extras);
        request.setBacktrace(backtrace);
        request.setRequestOrder(page);
        loading = true;
        pendingType = type;
        SearchPerformanceMonitor.stage.set(1);
        Pair<SearchMixFeedRequest, Task<SearchMixFeedResponse>> ahead = MixFeedRequestRegistry.INSTANCE.popPendingRequest(request);
        Task<SearchMixFeedResponse> task = ahead != null ? ahead.getSecond() : SearchMixFeedRequests.searchMixFeedTask(request);
        task.continueWithTask(MixFeedTaskContinuation.INSTANCE)
                .continueWithTask(SearchResultPreloadContinuation.continuation)
                .continueWith(new MixFeedLoaderContinuation(this), Task.UI_THREAD_EXECUTOR);
        return true;
    }

    /** Hands the finished request's answer (or failure) to the callback; the next page starts at its cursor. */
    Object handleTask(Task task) {
        loading = false;
        if (task.isFaulted() || task.isCancelled() || task.getResult() == null) {
            Exception error = task.getError() != null ? task.getError() : new IllegalStateException("no answer");
            callback.onLoadFailed(pendingType, error);
            return null;
        }
        SearchMixFeedResponse response = (SearchMixFeedResponse) task.getResult();
        cursor = response.cursor;
        callback.onLoaded(pendingType, response);
        return response;
    }
}
