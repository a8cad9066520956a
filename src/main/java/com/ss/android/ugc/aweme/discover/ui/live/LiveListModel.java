/*
 * Pages live search results after a list of awemes handed to the constructor. The constructor
 * keeps those awemes, records their aids in awemeIdSet, and joins them into aidList, which is sent
 * with every request. refreshList and loadMoreList call searchLive, which runs SearchApi on
 * TaskExecutor. Results come into onLiveListResult through handleData. There, refreshing decides
 * whether mData is replaced or the new page is appended to it. Both paths drop non-card entries
 * and entries whose aid was passed in. getAwemeList then returns the passed-in awemes followed by
 * the loaded ones.
 */
package com.ss.android.ugc.aweme.discover.ui.live;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.TaskExecutor;
import com.ss.android.ugc.aweme.discover.api.SearchApi;
import com.ss.android.ugc.aweme.discover.model.SearchLiveList;
import com.ss.android.ugc.aweme.discover.model.SearchLiveStruct;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public final class LiveListModel extends LiveModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Comma-separated aids of the non-null constructor awemes, with no trailing comma. It is empty
     * when no such aweme was given.
     */
    public String aidList;
    private List<Aweme> awemeList = new ArrayList();
    /**
     * Only the constructor fills this set, so duplicates are checked against the passed-in awemes
     * and not between loaded pages.
     */
    private Set<String> awemeIdSet = new HashSet();
    /**
     * True until the first refreshList. Until then, isHasMore reports true and loadMoreList turns
     * into a refresh.
     */
    private boolean firstPage = true;
    /**
     * Set by refreshList and cleared at the end of every onLiveListResult. It chooses between
     * replacing mData and appending to it.
     */
    private boolean refreshing;

    @Override
    public final void onLiveListResult(SearchLiveList searchLiveList) {
        if (PatchProxy.proxy(new Object[]{searchLiveList}, this, changeQuickRedirect, false, 90118).isSupported) {
            return;
        }
        this.loader = null;
        // A result with any other query type changes nothing except resetting refreshing.
        if (this.mListQueryType == 1 || this.mListQueryType == 4) {
            if (this.refreshing) {
                if (searchLiveList != null) {
                    processData(searchLiveList, true);
                    // requestId is updated only on this replace path. Appended pages are tagged
                    // with the id from the last refresh.
                    this.requestId = searchLiveList.getRequestId();
                }
                // mData is replaced even when the result is null. In that case the filtering below
                // is skipped.
                this.mData = searchLiveList;
                if (searchLiveList == null || CollectionUtils.isEmpty(searchLiveList.liveList)) {
                    LiveResultMonitor.onResultEmpty();
                } else {
                    LiveResultMonitor.onResultNotEmpty();
                }
                // drop non-card entries and lives already passed in, tag the rest with the request id
                if (!(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90115).isSupported || this.mData == null || this.mData.liveList == null)) {
                    // The loop walks backwards so that remove(size) does not shift entries still
                    // to be visited. Null entries are kept, non-card entries are removed, and card
                    // entries whose aweme aid is in awemeIdSet are removed. A card with no aweme
                    // is kept but not tagged.
                    for (int size = this.mData.liveList.size() - 1; size >= 0; size--) {
                        SearchLiveStruct searchLiveStruct = this.mData.liveList.get(size);
                        if (searchLiveStruct == null || searchLiveStruct.isSearchLiveCrad()) {
                            if (!(searchLiveStruct == null || searchLiveStruct.getLiveAweme() == null)) {
                                if (this.awemeIdSet.contains(searchLiveStruct.getLiveAweme().getAid())) {
                                    this.mData.liveList.remove(size);
                                } else {
                                    searchLiveStruct.getLiveAweme().setRequestId(this.requestId);
                                }
                            }
                        } else {
                            this.mData.liveList.remove(size);
                        }
                    }
                }
            } else {
                // mIsNewDataEmpty is set only on the append path. Writing hasMore needs mData to
                // be non-null, which an earlier refresh result provides.
                this.mIsNewDataEmpty = searchLiveList == null || CollectionUtils.isEmpty(searchLiveList.liveList);
                if (this.mIsNewDataEmpty) {
                    this.mData.hasMore = false;
                    LiveResultMonitor.onResultEmpty();
                } else {
                    LiveResultMonitor.onResultNotEmpty();
                    // append the new page without non-card entries and lives already passed in
                    if (!PatchProxy.proxy(new Object[]{searchLiveList}, this, changeQuickRedirect, false, 90114).isSupported) {
                        List arrayList = new ArrayList();
                        if (!(searchLiveList == null || searchLiveList.liveList == null)) {
                            // The same rules as the backward loop apply here: null entries are
                            // kept, non-card entries and passed-in aids are skipped, and the rest
                            // are tagged with the current requestId.
                            for (SearchLiveStruct liveStruct : searchLiveList.liveList) {
                                if (liveStruct != null && !liveStruct.isSearchLiveCrad()) {
                                    continue;
                                }
                                if (liveStruct != null && liveStruct.getLiveAweme() != null) {
                                    if (this.awemeIdSet.contains(liveStruct.getLiveAweme().getAid())) {
                                        continue;
                                    }
                                    liveStruct.getLiveAweme().setRequestId(this.requestId);
                                }
                                arrayList.add(liveStruct);
                            }
                        }
                        this.mData.liveList.addAll(arrayList);
                        // hasMore and cursor come from the new page, so the next loadMoreList
                        // continues from it.
                        this.mData.hasMore = searchLiveList.hasMore;
                        this.mData.cursor = searchLiveList.cursor;
                    }
                }
            }
        }
        // Cleared on every result, so the following responses are appended until refreshList is
        // called again.
        this.refreshing = false;
    }

    @Override
    public final void searchLive(final String keyword, final long cursor, final int count, final String enterFrom, final String searchId) {
        // The page size is always 20, whatever count is passed in, both in the proxy args and in
        // the API call.
        if (PatchProxy.proxy(new Object[]{keyword, Long.valueOf(cursor), Integer.valueOf(20), enterFrom, searchId}, this, changeQuickRedirect, false, 90119).isSupported) {
            return;
        }
        // keyword is stored before the request is submitted. getSearchSource, by contrast, is read
        // inside the background call when it runs.
        this.keyword = keyword;
        TaskExecutor.getInstance().submit(this.mHandler, new Callable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Object call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90111);
                if (result.isSupported) {
                    return result.result;
                }
                return SearchApi.API.searchLive(keyword, cursor, 20, LiveListModel.this.getSearchSource(), enterFrom, searchId, LiveListModel.this.aidList);
            }
        }, 0);
    }

    @Override
    public final List<Aweme> getAwemeList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90117);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Returns a new list each time. Example: with 2 passed-in awemes and 3 loaded structs that
        // have awemes, the result holds 5 awemes, with the passed-in ones first.
        List arrayList = new ArrayList();
        if (this.awemeList.size() > 0) {
            arrayList.addAll(this.awemeList);
        }
        // Only the null check uses getItems. The loop itself walks mData.liveList, and it skips
        // structs with no aweme.
        if (getItems() != null) {
            for (SearchLiveStruct searchLiveStruct : this.mData.liveList) {
                if (!(searchLiveStruct == null || searchLiveStruct.getLiveAweme() == null)) {
                    arrayList.add(searchLiveStruct.getLiveAweme());
                }
            }
        }
        return arrayList;
    }

    @Override
    public final List<SearchLiveStruct> getItems() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90120);
        if (result.isSupported) {
            return (List) result.result;
        }
        return super.getItems();
    }

    @Override
    public final void handleData(SearchLiveList data) {
        onLiveListResult(data);
    }

    @Override
    public final boolean isDataEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90113);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Empty only when there are no passed-in awemes and the base model also has no data, so a
        // model built from awemes is never empty.
        return (this.awemeList == null || this.awemeList.isEmpty()) && super.isDataEmpty();
    }

    @Override
    public final boolean isHasMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90112);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Before the first request the view is told there is more, so that it asks for the first
        // page through loadMoreList.
        if (this.firstPage) {
            return true;
        }
        return super.isHasMore();
    }

    @Override
    public final void loadMoreList(Object... args) {
        if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 90116).isSupported) {
            return;
        }
        if (this.firstPage) {
            // The first load-more request becomes a refresh: cursor 0, an empty search id, and
            // refreshing set to true.
            refreshList(args);
            return;
        }
        String keyword = (String) args[1];
        long cursor = 0;
        // The cursor is 0 when the model is empty. Otherwise it is the cursor from the last page
        // appended or refreshed into mData.
        if (!isDataEmpty()) {
            cursor = this.mData.cursor;
        }
        searchLive(keyword, cursor, 20, getEnterFrom(), getSearchId());
    }

    @Override
    public final void refreshList(Object... args) {
        if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 90121).isSupported) {
            return;
        }
        this.firstPage = false;
        this.refreshing = true;
        // Only args[1] (the keyword) is read. The search id passed is empty, while loadMoreList
        // passes getSearchId().
        searchLive((String) args[1], 0, 20, getEnterFrom(), "");
    }

    public LiveListModel(List<Aweme> list) {
        // Example: awemes with aids a and b, plus one null entry, give aidList a,b and a two-entry
        // awemeIdSet. A null list gives an empty aidList.
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (Aweme aweme : list) {
                if (aweme != null) {
                    this.awemeList.add(aweme);
                    this.awemeIdSet.add(aweme.getAid());
                    sb.append(aweme.getAid());
                    sb.append(",");
                }
            }
        }
        if (sb.length() > 0) {
            // Removes the trailing comma left by the loop. This runs only if at least one aid was
            // appended.
            sb.deleteCharAt(sb.length() - 1);
        }
        this.aidList = sb.toString();
    }
}
