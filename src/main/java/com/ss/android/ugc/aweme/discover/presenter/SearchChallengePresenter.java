/*
 * Loads challenge search results page by page and merges them into the presenter's list state.
 * refreshList and loadMoreList choose a cursor and parameters for requestChallenges.
 * requestChallenges builds a SearchChallengeRequest, shares the search session with it, records it
 * as the loader and commits it to the TaskExecutor with mHandler. A SearchChallengeList given to
 * handleData or handleResult goes to processChallengeList, where mListQueryType chooses between
 * replacing the stored data (1) and appending a page (4).
 */
package com.ss.android.ugc.aweme.discover.presenter;

import android.text.TextUtils;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.TaskExecutor;
import com.ss.android.ugc.aweme.discover.api.SearchApi;
import com.ss.android.ugc.aweme.discover.model.SearchApiResult;
import com.ss.android.ugc.aweme.discover.model.SearchChallenge;
import com.ss.android.ugc.aweme.discover.model.SearchChallengeList;

import java.util.ArrayList;
import java.util.List;

public final class SearchChallengePresenter extends BaseSearchPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String keyword;

    private void processChallengeList(SearchChallengeList result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 88669).isSupported) {
            return;
        }
        // The base class's handling runs first, even for a null result, before the per-item fields
        // are filled in.
        super.handleResult(result);
        List<SearchChallenge> list = result == null ? null : result.challengeList;
        boolean hasMore = false;
        // A null result and a null or empty list both count as no new data; a null result on a
        // refresh sets mData to null, clears the items and skips the hasMore update.
        mIsNewDataEmpty = result == null || CollectionUtils.isEmpty(list);
        if (!mIsNewDataEmpty) {
            for (SearchChallenge challenge : list) {
                if (challenge.getChallenge() != null) {
                    challenge.getChallenge().setRequestId(result.getRequestId());
                }
                // The wrapped challenge and the item itself both get the id reported in this
                // result.
                challenge.setRequestId(result.getRequestId());
                challenge.logPbBean = result.logPb;
            }
            // Type 1 replaces the stored data with this page, type 4 appends it, and any other
            // type keeps the stored data although the items were still tagged.
            switch (this.mListQueryType) {
                case 1:
                    this.mData = result;
                    ((SearchChallengeList) this.mData).challengeList = new ArrayList<>();
                    setItems(list);
                    return;
                case 4:
                    addItems(list);
                    SearchChallengeList currentData = (SearchChallengeList) this.mData;
                    // More pages remain only if the stored data and the new page both say so:
                    // stored true and new false gives false, and a false stays false for later
                    // appends; the cursor then moves to this page's value.
                    if (result.hasMore && ((SearchChallengeList) this.mData).hasMore) {
                        hasMore = true;
                    }
                    currentData.hasMore = hasMore;
                    ((SearchChallengeList) this.mData).cursor = result.cursor;
                    return;
                default:
                    return;
            }
        } else {
            // With no new data only a refresh swaps in the result and clears the items, and the
            // stored list, if any, is marked as having no more pages.
            if (this.mListQueryType == 1) {
                this.mData = result;
                clearItems();
            }
            if (this.mData != null) {
                ((SearchChallengeList) this.mData).hasMore = false;
            }
        }
    }

    private void requestChallenges(String keyword, int cursor, int count, int sourceType, String extra, int queryType, String searchId) {
        if (PatchProxy.proxy(new Object[]{keyword, Integer.valueOf(cursor), Integer.valueOf(count), Integer.valueOf(sourceType), extra, Integer.valueOf(queryType), searchId}, this, changeQuickRedirect, false, 88670).isSupported) {
            return;
        }
        this.keyword = keyword;
        BaseSearchRequest baseSearchRequest = new SearchChallengeRequest(keyword, cursor, count, sourceType, extra, queryType, searchId);
        baseSearchRequest.searchSession = super.searchSession;
        super.loader = baseSearchRequest;
        TaskExecutor.getInstance().commit(mHandler, baseSearchRequest, 0);
    }

    @Override
    public final void handleData(Object response) {
        processChallengeList((SearchChallengeList) response);
    }

    @Override
    public final void handleResult(SearchApiResult result) {
        processChallengeList((SearchChallengeList) result);
    }

    @Override
    public final boolean isHasMore() {
        return this.mData != null && ((SearchChallengeList) this.mData).hasMore;
    }

    /**
     * Reads the keyword from args[1] and the query type from args[3]; the cursor is 0 when
     * isDataEmpty() reports no data, else the cursor saved from the last page. The request goes
     * out with count 1, source type 20, the search session id as extra and the enter-from page as
     * search id.
     */
    public final void loadMoreList(Object... args) {
        int cursor;
        if (!PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 88671).isSupported) {
            String keyword = (String) args[1];
            if (isDataEmpty()) {
                cursor = 0;
            } else {
                cursor = ((SearchChallengeList) this.mData).cursor;
            }
            requestChallenges(keyword, cursor, 1, 20, getSearchSessionId(), ((Integer) args[3]).intValue(), getEnterFromPage());
        }
    }

    /**
     * Always starts at cursor 0 with an empty extra. With five or more args, args[2], args[3] and
     * args[4] give count, source type and query type; with fewer, source type is 20 and args[3] is
     * the query type, so {x, "cat", 10, 4} asks for count 10, source type 20, query type 4.
     */
    public final void refreshList(Object... args) {
        if (!PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 88672).isSupported) {
            if (args.length >= 5) {
                requestChallenges((String) args[1], 0, ((Integer) args[2]).intValue(), ((Integer) args[3]).intValue(), "", ((Integer) args[4]).intValue(), getEnterFromPage());
                return;
            }
            requestChallenges((String) args[1], 0, ((Integer) args[2]).intValue(), 20, "", ((Integer) args[3]).intValue(), getEnterFromPage());
        }
    }

    public final class SearchChallengeRequest extends BaseSearchRequest {
        public static ChangeQuickRedirect changeQuickRedirect;
        final int cursor;
        final int count;
        final String extra;
        final String keyword;
        final int queryType;
        final String searchId;
        final int sourceType;

        private SearchChallengeRequest(String keyword, int cursor, int count, int sourceType, String extra, int queryType, String searchId) {
            this.keyword = keyword;
            this.cursor = cursor;
            this.count = count;
            this.sourceType = sourceType;
            this.extra = extra;
            this.queryType = queryType;
            this.searchId = searchId;
        }

        @Override
        public final Object call() throws Exception {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88668);
            if (result.isSupported) {
                return result.result;
            }
            // Without a keyword the default challenge list is fetched
            if (TextUtils.isEmpty(this.keyword)) {
                return SearchApi.INSTANCE.fetchDefaultChallenges(this.cursor, this.sourceType);
            }
            // fromPosition and getSearchKeyword() are read from the enclosing presenter when the
            // call runs, not when the request was built.
            return SearchApi.INSTANCE.searchChallenges(this.keyword, this.cursor, this.sourceType, this.count, SearchChallengePresenter.this.fromPosition, this.extra, SearchChallengePresenter.this.getSearchKeyword(), this.queryType, this.searchId);
        }
    }
}
