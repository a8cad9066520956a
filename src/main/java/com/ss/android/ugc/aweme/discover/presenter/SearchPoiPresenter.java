/*
 * Loads nearby-place search results by location page by page and keeps them in the presenter's
 * list state. refreshList and loadMoreList read latitude, longitude and radius from their args and
 * pass them to requestPoi, which always asks for 10 items and commits a SearchPoiRequest to the
 * TaskExecutor with mHandler. Results given to handleData or handleResult go through
 * processPoiList, which tags each place and then replaces (type 1) or extends (type 4) the stored
 * data. Unlike the other search types, an empty load-more page here can still keep paging alive.
 */
package com.ss.android.ugc.aweme.discover.presenter;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.TaskExecutor;
import com.ss.android.ugc.aweme.discover.api.SearchApi;
import com.ss.android.ugc.aweme.discover.model.SearchApiResult;
import com.ss.android.ugc.aweme.discover.model.SearchPoi;
import com.ss.android.ugc.aweme.discover.model.SearchPoiList;
import com.ss.android.ugc.aweme.feed.LogPbManager;

import java.util.ArrayList;
import java.util.List;

public final class SearchPoiPresenter extends BaseSearchPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String keyword;
    /**
     * Log payload as a string, rebuilt only when a refresh page arrives; load-more pages reuse the
     * string from the last refresh.
     */
    public String trackingLog;

    private void processPoiList(SearchPoiList result) {
        boolean isEmpty;
        boolean hasMore = true;
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 88756).isSupported) {
            return;
        }
        super.handleResult(result);
        List<SearchPoi> list = result == null ? null : result.poiList;
        boolean emptyPageHasMore = false;
        if (result != null) {
            isEmpty = CollectionUtils.isEmpty(list);
        } else {
            isEmpty = true;
        }
        // A null result or a null or empty place list counts as no new data.
        mIsNewDataEmpty = isEmpty;
        if (!mIsNewDataEmpty) {
            if (this.mListQueryType == 1) {
                this.trackingLog = LogPbManager.getInstance().toLogPbString(result.logPb);
            }
            for (SearchPoi searchPoi : list) {
                searchPoi.poi.setRequestId(result.getRequestId());
                // Each place gets the shared string from trackingLog but the structured payload of
                // its own page, so after a refresh the two come from different pages on later
                // appends.
                searchPoi.logPb = this.trackingLog;
                searchPoi.logPbBean = result.logPb;
            }
            switch (this.mListQueryType) {
                case 1:
                    this.mData = result;
                    ((SearchPoiList) this.mData).poiList = new ArrayList<>();
                    setItems(list);
                    return;
                case 4:
                    addItems(list);
                    SearchPoiList currentData = (SearchPoiList) this.mData;
                    // The flag stays true only when both the new page and the stored data report
                    // more; stored true with new false ends paging.
                    if (!result.hasMore || !((SearchPoiList) this.mData).hasMore) {
                        hasMore = false;
                    }
                    currentData.hasMore = hasMore;
                    ((SearchPoiList) this.mData).cursor = result.cursor;
                    return;
                default:
                    return;
            }
        } else {
            // An empty refresh stores the result, clears the items and ends paging; an empty
            // load-more only updates the paging state of existing data.
            switch (this.mListQueryType) {
                case 1:
                    this.mData = result;
                    clearItems();
                    if (this.mData != null) {
                        ((SearchPoiList) this.mData).hasMore = false;
                    }
                    return;
                case 4:
                    if (this.mData != null) {
                        SearchPoiList currentData = (SearchPoiList) this.mData;
                        // A null result or either side reporting no more gives false; when both
                        // say more, the cursor moves to the empty page's value so the next load
                        // skips past it.
                        if (result != null && result.hasMore && ((SearchPoiList) this.mData).hasMore) {
                            emptyPageHasMore = true;
                        }
                        currentData.hasMore = emptyPageHasMore;
                        if (((SearchPoiList) this.mData).hasMore) {
                            ((SearchPoiList) this.mData).cursor = result.cursor;
                            return;
                        }
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    // The page size is always 10, whatever count is passed in
    private void requestPoi(String keyword, int cursor, int count, double latitude, double longitude, String region, int radius, String searchId) {
        if (PatchProxy.proxy(new Object[]{keyword, Integer.valueOf(cursor), Integer.valueOf(10), Double.valueOf(latitude), Double.valueOf(longitude), region, Integer.valueOf(radius), searchId}, this, changeQuickRedirect, false, 88755).isSupported) {
            return;
        }
        this.keyword = keyword;
        BaseSearchRequest baseSearchRequest = new SearchPoiRequest(keyword, cursor, 10, latitude, longitude, region, radius, searchId);
        baseSearchRequest.searchSession = super.searchSession;
        super.loader = baseSearchRequest;
        TaskExecutor.getInstance().commit(mHandler, baseSearchRequest, 0);
    }

    @Override
    public final void handleData(Object response) {
        processPoiList((SearchPoiList) response);
    }

    @Override
    public final void handleResult(SearchApiResult result) {
        processPoiList((SearchPoiList) result);
    }

    @Override
    public final boolean isHasMore() {
        return this.mData != null && ((SearchPoiList) this.mData).hasMore;
    }

    /**
     * Keyword from args[1], latitude and longitude from args[3] and args[4], radius from args[5];
     * the cursor is 0 when isDataEmpty() is true, else the stored cursor. The search session id is
     * sent as region and the enter-from page as search id.
     */
    public final void loadMoreList(Object... args) {
        int cursor;
        if (!PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 88754).isSupported) {
            String keyword = (String) args[1];
            if (isDataEmpty()) {
                cursor = 0;
            } else {
                cursor = ((SearchPoiList) this.mData).cursor;
            }
            requestPoi(keyword, cursor, 10, ((Double) args[3]).doubleValue(), ((Double) args[4]).doubleValue(), getSearchSessionId(), ((Integer) args[5]).intValue(), getEnterFromPage());
        }
    }

    /**
     * Same arg layout as loadMoreList but always from cursor 0, with an empty region and args[2]
     * unused.
     */
    public final void refreshList(Object... args) {
        if (!PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 88757).isSupported) {
            requestPoi((String) args[1], 0, 10, ((Double) args[3]).doubleValue(), ((Double) args[4]).doubleValue(), "", ((Integer) args[5]).intValue(), getEnterFromPage());
        }
    }

    public final class SearchPoiRequest extends BaseSearchRequest {
        public static ChangeQuickRedirect changeQuickRedirect;
        final int cursor;
        final int count;
        final double latitude;
        final double longitude;
        final String region;
        final int radius;
        final String searchId;
        final String keyword;

        private SearchPoiRequest(String keyword, int cursor, int count, double latitude, double longitude, String region, int radius, String searchId) {
            this.keyword = keyword;
            this.cursor = cursor;
            this.count = count;
            this.latitude = latitude;
            this.longitude = longitude;
            this.region = region;
            this.radius = radius;
            this.searchId = searchId;
        }

        @Override
        public final Object call() throws Exception {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88753);
            if (result.isSupported) {
                return result.result;
            }
            // Unlike the other search types there is no default fetch for an empty keyword; the
            // keyword is always sent as is.
            return SearchApi.INSTANCE.searchPoi(this.keyword, this.cursor, this.count, SearchPoiPresenter.this.fromPosition, this.latitude, this.longitude, this.region, SearchPoiPresenter.this.getSearchKeyword(), this.radius, this.searchId);
        }
    }
}
