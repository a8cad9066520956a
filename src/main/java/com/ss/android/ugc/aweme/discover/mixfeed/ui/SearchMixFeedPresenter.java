package com.ss.android.ugc.aweme.discover.mixfeed.ui;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.discover.mixfeed.MixFeedLoader;
import com.ss.android.ugc.aweme.discover.mixfeed.SearchMixFeedItem;
import com.ss.android.ugc.aweme.discover.mixfeed.SearchMixFeedResponse;

import java.util.List;

import bolts.Task;

/**
 * The general results' presenter: asks the loader for the keyword's first page, then for the next
 * ones while the server has more, filters each page's cards and hands them to the adapter.
 */
public class SearchMixFeedPresenter implements MixFeedLoader.Callback {
    public static ChangeQuickRedirect patchRedirect;

    public final SearchMixFeedFragment fragment;
    public final MixFeedLoader requester = new MixFeedLoader(this);
    public String keyword;
    public String searchId;
    public String enterFrom;
    private final SearchMixFeedAdapter adapter;
    private final MixFeedFilter filter = new MixFeedFilter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean hasMore;
    private String backtrace;

    public SearchMixFeedPresenter(SearchMixFeedFragment fragment, SearchMixFeedAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    public boolean isViewValid() {
        return fragment.isViewValid();
    }

    public boolean hasMore() {
        return hasMore;
    }

    /** The first page of a new search (or of the same one again). */
    public boolean search(String keyword, String enterFrom) {
        this.keyword = keyword;
        this.enterFrom = enterFrom;
        searchId = null;
        backtrace = null;
        boolean sent = requester.sendRequest(1, keyword, 0, null, enterFrom, fragment.currentPage,
                fragment.getFilterOption(), fragment.getRequestExtras(), null);
        if (sent) {
            adapter.isRefreshing = true;
        }
        return sent;
    }

    /** The next page, at the last answer's cursor; nothing when the server said there is no more. */
    public boolean loadMore() {
        if (!hasMore || keyword == null) {
            return false;
        }
        return requester.sendRequest(4, keyword, 0, searchId, enterFrom, fragment.currentPage,
                fragment.getFilterOption(), fragment.getRequestExtras(), getBacktrace());
    }

    public String getBacktrace() {
        return backtrace;
    }

    @Override
    public void onLoaded(int type, SearchMixFeedResponse response) {
        if (!isViewValid()) {
            return;
        }
        hasMore = response.hasMore;
        backtrace = response.backtrace;
        if (response.logPb != null) {
            searchId = response.logPb.getImprId();
        }
        List<SearchMixFeedItem> items = filter.filter(response.items);
        if (type == 1) {
            // The first page's headers: the correction, the guide words and the help cell.
            fragment.showQueryCorrect(response.queryCorrectInfo);
            fragment.showGuideWords(response.guideSearchWordList);
            fragment.showPreventSuicide(response.suicidePrevent);
            adapter.setItems(items, keyword, searchId, response.logPb == null ? "" : response.logPb.toString());
            handler.post(new MixFeedRefreshTask(adapter));
        } else {
            adapter.appendItems(items);
        }
        if (response.parseTask != null) {
            response.parseTask.continueWith(new MixFeedTaskContinuation(adapter), Task.UI_THREAD_EXECUTOR);
        }
        handler.post(new SearchMixFeedPresenter$3(this, response));
        fragment.onResultLoaded(type, adapter.getItemCount());
    }

    @Override
    public void onLoadFailed(int type, Exception e) {
        adapter.isRefreshing = false;
        if (isViewValid()) {
            fragment.onResultFailed(type, e);
        }
    }
}
