/*
 * Loads the live tab's search results page by page and keeps them as one SearchLiveList in mData.
 * refreshList and loadMoreList both go through searchLive, whose answer passes from handleData to
 * onLiveListResult, where it either replaces mData or is merged into it. getItems, isHasMore and
 * getAwemeList all read mData, and the cursor kept there feeds the next loadMoreList.
 */
package com.ss.android.ugc.aweme.discover.ui.live;

import com.ss.android.ugc.aweme.base.TaskExecutor;
import com.ss.android.ugc.aweme.discover.api.SearchApi;
import com.ss.android.ugc.aweme.discover.model.SearchLiveList;
import com.ss.android.ugc.aweme.discover.model.SearchLiveStruct;
import com.ss.android.ugc.aweme.discover.presenter.BaseSearchPresenter;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.ArrayList;
import java.util.List;

/**
 * The live tab's list model: pages of live rows (args: query type, keyword), 20 a page. A page
 * that the server refuses (status_code not 0) fails with LiveLoadException (SearchApi.searchLive).
 */
public class LiveModel extends BaseSearchPresenter<SearchLiveStruct, SearchLiveList> {
    /** The live search failed: the server refused the request. */
    public static class LiveLoadException extends Exception {
        public LiveLoadException(String message) {
            super(message);
        }
    }

    /**
     * Each searchLive call sets this before its request is submitted, so it holds the last keyword
     * asked for, not necessarily the keyword of the page now in mData.
     */
    public String keyword;

    public String getSearchSource() {
        return "live_tab";
    }

    public String getEnterFrom() {
        return getEnterFromPage();
    }

    public String getSearchId() {
        return getSearchSessionId();
    }

    /** Fetches a page on the task executor; the answer reaches handleData on the main thread. */
    public void searchLive(final String keyword, final long cursor, final int count, final String enterFrom, final String searchId) {
        this.keyword = keyword;
        TaskExecutor.getInstance().submit(mHandler, () -> SearchApi.API.searchLive(keyword, cursor, count, getSearchSource(), enterFrom, searchId, ""), 0);
    }

    /** A refresh replaces the rows; a further page is appended. */
    public void onLiveListResult(SearchLiveList searchLiveList) {
        loader = null;
        mIsNewDataEmpty = searchLiveList == null || searchLiveList.liveList == null || searchLiveList.liveList.isEmpty();
        // With mListQueryType 4 and rows already held, the page is merged into mData. Rows are
        // appended only if the page has some, but hasMore and cursor always come from the new
        // page, so an empty page can still end paging. A null answer skips this branch and sets
        // mData to null below.
        if (mListQueryType == 4 && mData != null && searchLiveList != null) {
            if (!mIsNewDataEmpty) {
                mData.liveList.addAll(searchLiveList.liveList);
            }
            mData.hasMore = searchLiveList.hasMore;
            mData.cursor = searchLiveList.cursor;
            return;
        }
        mData = searchLiveList;
        if (searchLiveList != null) {
            requestId = searchLiveList.getRequestId();
            // Putting an empty list in place of a missing one keeps the append branch above from
            // calling addAll on null when a later page arrives.
            if (searchLiveList.liveList == null) {
                searchLiveList.liveList = new ArrayList<>();
            }
        }
    }

    @Override
    public void handleData(SearchLiveList data) {
        onLiveListResult(data);
    }

    public List<Aweme> getAwemeList() {
        List<Aweme> awemes = new ArrayList<>();
        List<SearchLiveStruct> items = getItems();
        if (items != null) {
            for (SearchLiveStruct item : items) {
                if (item != null && item.getLiveAweme() != null) {
                    awemes.add(item.getLiveAweme());
                }
            }
        }
        return awemes;
    }

    @Override
    public List<SearchLiveStruct> getItems() {
        return mData == null ? null : mData.liveList;
    }

    @Override
    public boolean isHasMore() {
        return mData != null && mData.hasMore;
    }

    @Override
    public void loadMoreList(Object... args) {
        // Goes on from the cursor of the last page held; with no data it starts at 0, as a refresh
        // does.
        long cursor = mData == null ? 0 : mData.cursor;
        searchLive((String) args[1], cursor, 20, getEnterFrom(), getSearchId());
    }

    @Override
    public void refreshList(Object... args) {
        searchLive((String) args[1], 0, 20, getEnterFrom(), getSearchId());
    }
}
