/*
 * Holds episode search results and their paging state for a search presenter. refreshList and
 * loadMoreList unpack positional args and call searchEpisodes, which submits the API call to
 * TaskExecutor together with mHandler. A response comes back through handleResponse or handleData,
 * and both lead to handleSearchEpisodes. That method uses the inherited mListQueryType to choose
 * what to do: type 1 replaces the list, type 4 appends to it, and both update hasMore and offset.
 * getItems hands out the same live list that these updates change.
 */
package com.ss.android.ugc.aweme.discover.ui.episode.model;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.TaskExecutor;
import com.ss.android.ugc.aweme.discover.api.SearchApiNew;
import com.ss.android.ugc.aweme.discover.model.EpisodeData;
import com.ss.android.ugc.aweme.discover.model.SearchApiResult;
import com.ss.android.ugc.aweme.discover.model.SearchEpisodeDataList;
import com.ss.android.ugc.aweme.discover.presenter.BaseSearchPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class EpisodeListModel extends BaseSearchPresenter<EpisodeData, SearchEpisodeDataList> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The one backing list for getItems and isDataEmpty. It is changed in place and never
     * reassigned.
     */
    private List<EpisodeData> episodeList = new ArrayList<>();
    /**
     * Stays true until the first response. An empty response of any query type sets it to false.
     */
    private boolean hasMore = true;
    /**
     * Cursor from the last non-empty type 1 or type 4 response. While it is 0, loadMoreList uses
     * the list size in its place.
     */
    private int offset = 0;

    /**
     * Calls the base handleResponse before anything else, then sets mIsNewDataEmpty, which
     * presenters read through isNewDataEmpty. A non-empty response with a query type other than 1
     * or 4, such as 2, leaves the list, hasMore and offset as they were.
     */
    private void handleSearchEpisodes(SearchEpisodeDataList data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 89952).isSupported) {
            return;
        }
        super.handleResponse(data);
        List<EpisodeData> list = data != null ? data.episodeDataList : null;
        mIsNewDataEmpty = data == null || CollectionUtils.isEmpty(list);
        if (!mIsNewDataEmpty) {
            switch (mListQueryType) {
                case 1:
                    hasMore = data.getHasMore();
                    // setItems is only reached with a non-null, non-empty list, which it needs
                    // because it calls addAll on it directly.
                    setItems(list);
                    offset = data.offset;
                    return;
                case 4:
                    addItems(list);
                    hasMore = data.getHasMore();
                    offset = data.offset;
                    return;
            }

        } else {
            // On an empty response, type 1 empties the list so the view can show its empty state.
            // Other types keep the items they already have.
            if (mListQueryType == 1) {
                clearItems();
            }
            hasMore = false;
        }
    }

    private void searchEpisodes(final String keyword, long cursor, final int count, final int refreshType, final int sortType, final int filterType) {
        if (PatchProxy.proxy(new Object[]{keyword, cursor, count, refreshType, sortType, filterType}, this, changeQuickRedirect, false, 89953).isSupported) {
            return;
        }
        // The Callable captures the parameters, so the search runs later with the values given
        // here. cursor is not declared final but is never reassigned.
        TaskExecutor.getInstance().submit(mHandler, new Callable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Object call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89947);
                if (result.isSupported) {
                    return result.result;
                }
                return SearchApiNew.API.searchEpisodes(keyword, cursor, count, refreshType, sortType, filterType);
            }
        }, 0);
    }

    @Override
    public final void handleResponse(SearchEpisodeDataList searchApiResult) {
        handleSearchEpisodes(searchApiResult);
    }

    @Override
    public final void setItems(List<? extends EpisodeData> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 89950).isSupported) {
            return;
        }
        // Clears and refills the same list object, so callers holding the list from getItems see
        // the new contents.
        episodeList.clear();
        episodeList.addAll(list);
    }

    @Override
    public final void addItems(List<? extends EpisodeData> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 89951).isSupported) {
            return;
        }
        // A null list is ignored, and duplicate episodes are not filtered out.
        if (list != null) {
            episodeList.addAll(list);
        }
    }

    @Override
    public final List<EpisodeData> getItems() {
        // Returns the internal list itself, not a copy.
        return episodeList;
    }

    @Override
    public final void handleData(SearchEpisodeDataList data) {
        handleSearchEpisodes(data);
    }

    @Override
    public final boolean isDataEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89948);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return episodeList.isEmpty();
    }

    @Override
    public final boolean isHasMore() {
        return hasMore;
    }

    /**
     * Reads args by position: 1 is the keyword, and 3 to 6 are count, refreshType, sortType and
     * filterType as Integers. Index 2 is ignored here. A wrong type at any of these slots throws
     * ClassCastException.
     */
    public final void loadMoreList(Object... args) {
        if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 89949).isSupported) {
            return;
        }
        String keyword = (String) args[1];
        int i = offset;
        // Example: after a first page of 10 items whose response gave offset 0, the next request
        // uses cursor 10.
        if (i == 0) {
            i = episodeList.size();
        }
        searchEpisodes(keyword, (long) i, ((Integer) args[3]).intValue(), ((Integer) args[4]).intValue(), ((Integer) args[5]).intValue(), ((Integer) args[6]).intValue());
    }

    public final void refreshList(Object... args) {
        if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 89954).isSupported) {
            return;
        }
        // Unlike loadMoreList, the cursor comes from args[2], which must be an Integer. It is
        // widened to long.
        searchEpisodes((String) args[1], (long) ((Integer) args[2]).intValue(), ((Integer) args[3]).intValue(), ((Integer) args[4]).intValue(), ((Integer) args[5]).intValue(), ((Integer) args[6]).intValue());
    }
}
