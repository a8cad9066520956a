package com.ss.android.ugc.aweme.discover.mixfeed.ui;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.discover.mixfeed.MixFeedLoader;
import com.ss.android.ugc.aweme.discover.mixfeed.SearchMixFeedItem;
import com.ss.android.ugc.aweme.discover.mixfeed.SearchMixFeedResponse;

import com.ss.android.ugc.aweme.feed.LogPbManager;
import com.ss.android.ugc.aweme.search.param.MobParamProviderStackImpl;
import com.ss.android.ugc.aweme.search.param.MobParamSequenceImpl;
import com.ss.android.ugc.aweme.search.param.SearchMobParam;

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
    /** The searched words and request id that the cards' events read. */
    private SearchMobParam searchMobParam;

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
        // The searched words, which the cards' events read from the top of the param stack.
        searchMobParam = new SearchMobParam();
        searchMobParam.keyword = keyword;
        MobParamSequenceImpl sequence = new MobParamSequenceImpl();
        sequence.setParam(0, searchMobParam);
        MobParamProviderStackImpl.INSTANCE.pushProvider(hashCode(), sequence);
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
        // The page's log_pb, kept under its request id, goes with its videos' events; the first
        // page's request id is the search's.
        LogPbManager.getInstance().bindLogPb(response.getRequestId(), response.logPb);
        if (type == 1 && searchMobParam != null && response.getRequestId() != null) {
            searchMobParam.name = response.getRequestId();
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

    /** The page goes away: its searched words leave the param stack. */
    public void release() {
        MobParamProviderStackImpl.INSTANCE.removeProvider(hashCode());
    }

    @Override
    public void onLoadFailed(int type, Exception e) {
        adapter.isRefreshing = false;
        if (isViewValid()) {
            fragment.onResultFailed(type, e);
        }
    }
}
