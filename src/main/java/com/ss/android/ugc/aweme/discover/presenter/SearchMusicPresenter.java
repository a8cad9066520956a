/*
 * Loads music search results page by page and merges them into the presenter's list state.
 * refreshList and loadMoreList pick a cursor and parameters for requestMusic. requestMusic adds a
 * "dark" or "light" theme from the current display mode, builds a SearchMusicRequest with the
 * shared search session, stores it as the loader and commits it to the TaskExecutor with mHandler.
 * A SearchMusicList passed to handleData or handleResult goes through processMusicList, where
 * mListQueryType decides between replacing the stored data (1) and appending a page (4).
 */
package com.ss.android.ugc.aweme.discover.presenter;

import android.text.TextUtils;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.discover.api.SearchApi;
import com.ss.android.ugc.aweme.discover.model.SearchApiResult;
import com.ss.android.ugc.aweme.discover.model.SearchMusic;
import com.ss.android.ugc.aweme.discover.model.SearchMusicList;
import com.ss.android.ugc.aweme.search.theme.SearchThemeHelper;
import com.ss.android.ugc.aweme.base.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

public final class SearchMusicPresenter extends BaseSearchPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String keyword;

    private void processMusicList(SearchMusicList result) {
        if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 88739).isSupported) {
            // The base class sees the result first, null included, before the tracks are tagged.
            super.handleResult(result);
            List<SearchMusic> list = result == null ? null : result.searchMusicList;
            boolean hasMore = false;
            // No new data means a null result or a null or empty track list; for a null result on
            // a refresh, mData becomes null, the items are cleared and hasMore is not touched.
            mIsNewDataEmpty = result == null || CollectionUtils.isEmpty(list);
            if (!mIsNewDataEmpty) {
                for (SearchMusic searchMusic : list) {
                    // Every track gets this page's request id and log payload.
                    searchMusic.setRequestId(result.getRequestId());
                    searchMusic.setLogPb(result.logPb);
                }
                // Type 1 replaces the stored data with this page and type 4 appends to it; any
                // other type leaves the stored data as it was even though the tracks were tagged.
                switch (this.mListQueryType) {
                    case 1:
                        this.mData = result;
                        ((SearchMusicList) this.mData).musicList = new ArrayList<>();
                        setItems(list);
                        return;
                    case 4:
                        addItems(list);
                        SearchMusicList currentData = (SearchMusicList) this.mData;
                        // The combined flag is true only when both the stored data and the new
                        // page report more; for example stored true with new false yields false,
                        // which then sticks for every later append. The cursor is taken from this
                        // page for the next load.
                        if (result.hasMore && ((SearchMusicList) this.mData).hasMore) {
                            hasMore = true;
                        }
                        currentData.hasMore = hasMore;
                        ((SearchMusicList) this.mData).cursor = result.cursor;
                        return;
                    default:
                        return;
                }
            } else {
                // An empty page replaces mData and clears the items only on a refresh; in every
                // case an existing stored list is then marked as finished.
                if (this.mListQueryType == 1) {
                    this.mData = result;
                    clearItems();
                }
                if (this.mData != null) {
                    ((SearchMusicList) this.mData).hasMore = false;
                }
            }
        }
    }

    private void requestMusic(String keyword, int cursor, int count, int sourceType, String extra, int queryType, String searchId) {
        String theme;
        if (!PatchProxy.proxy(new Object[]{keyword, Integer.valueOf(cursor), Integer.valueOf(count), Integer.valueOf(sourceType), extra, Integer.valueOf(queryType), searchId}, this, changeQuickRedirect, false, 88740).isSupported) {
            this.keyword = keyword;
            // The theme is read when the request is built, so a mode change affects only later
            // requests.
            if (SearchThemeHelper.isDarkMode()) {
                theme = "dark";
            } else {
                theme = "light";
            }
            BaseSearchRequest baseSearchRequest = new SearchMusicRequest(keyword, cursor, count, sourceType, extra, queryType, searchId, theme);
            baseSearchRequest.searchSession = super.searchSession;
            super.loader = baseSearchRequest;
            TaskExecutor.getInstance().commit(mHandler, baseSearchRequest, 0);
        }
    }

    @Override
    public final void handleData(Object response) {
        processMusicList((SearchMusicList) response);
    }

    @Override
    public final void handleResult(SearchApiResult result) {
        processMusicList((SearchMusicList) result);
    }

    @Override
    public final boolean isHasMore() {
        return this.mData != null && ((SearchMusicList) this.mData).hasMore;
    }

    /**
     * Takes the keyword from args[1] and the query type from args[3]; the cursor is 0 if
     * isDataEmpty() is true, otherwise the stored cursor. Count 1, source type 20, the search
     * session id as extra and the enter-from page as search id are fixed here.
     */
    public final void loadMoreList(Object... args) {
        int cursor;
        if (!PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 88741).isSupported) {
            String keyword = (String) args[1];
            if (isDataEmpty()) {
                cursor = 0;
            } else {
                cursor = ((SearchMusicList) this.mData).cursor;
            }
            requestMusic(keyword, cursor, 1, 20, getSearchSessionId(), ((Integer) args[3]).intValue(), getEnterFromPage());
        }
    }

    /**
     * Starts at cursor 0 with an empty extra. Five or more args supply count, source type and
     * query type from args[2], args[3], args[4]; fewer args default source type to 20 and read the
     * query type from args[3], e.g. {x, "pop", 15, 1} gives count 15, source type 20, query type
     * 1.
     */
    public final void refreshList(Object... args) {
        if (!PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 88742).isSupported) {
            if (args.length >= 5) {
                requestMusic((String) args[1], 0, ((Integer) args[2]).intValue(), ((Integer) args[3]).intValue(), "", ((Integer) args[4]).intValue(), getEnterFromPage());
                return;
            }
            requestMusic((String) args[1], 0, ((Integer) args[2]).intValue(), 20, "", ((Integer) args[3]).intValue(), getEnterFromPage());
        }
    }

    public final class SearchMusicRequest extends BaseSearchRequest {
        public static ChangeQuickRedirect changeQuickRedirect;
        final int cursor;
        final int count;
        final String extra;
        final String keyword;
        final int queryType;
        final String searchId;
        final int sourceType;
        final String theme;

        private SearchMusicRequest(String keyword, int cursor, int count, int sourceType, String extra, int queryType, String searchId, String theme) {
            this.keyword = keyword;
            this.cursor = cursor;
            this.count = count;
            this.sourceType = sourceType;
            this.extra = extra;
            this.queryType = queryType;
            this.searchId = searchId;
            this.theme = theme;
        }

        @Override
        public final Object call() throws Exception {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88738);
            if (result.isSupported) {
                return result.result;
            }
            // Without a keyword the default music list is fetched
            if (TextUtils.isEmpty(this.keyword)) {
                return SearchApi.INSTANCE.fetchDefaultMusic(this.cursor, this.sourceType);
            }
            // An empty keyword fetches only with cursor and source type; otherwise fromPosition
            // and getSearchKeyword() come from the presenter at call time, along with the theme
            // stored in the request.
            return SearchApi.INSTANCE.searchMusic(this.keyword, this.cursor, this.sourceType, this.count, SearchMusicPresenter.this.fromPosition, this.extra, SearchMusicPresenter.this.getSearchKeyword(), this.queryType, this.searchId, this.theme);
        }
    }
}
