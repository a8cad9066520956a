/*
 * Pages the follow feed: refresh and load-more both fetch PAGE_SIZE videos at a cursor on
 * TaskExecutor, and handleData replaces the held response or, for query type 4, appends to it.
 * getItems, isHasMore and loadMoreList all read that one held response.
 */
package com.ss.android.ugc.aweme.newfollow.model;

import com.ss.android.ugc.aweme.ad.bridge.AdServiceHub;
import com.ss.android.ugc.aweme.ad.preload.PreloadGeckoDelegate;
import com.ss.android.ugc.aweme.base.TaskExecutor;
import com.ss.android.ugc.aweme.common.model.BaseListModel;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.newfollow.api.FollowFeedApi;

import java.util.List;

/** The follow feed's pages: query type 1 refreshes from the start, 4 appends the next page. */
public class FollowFeedModel extends BaseListModel<Aweme, FollowFeedResponse> {
    static final int PAGE_SIZE = 10;

    @Override
    public boolean checkParams(Object... params) {
        return true;
    }

    @Override
    public List<Aweme> getItems() {
        return mData == null ? null : mData.awemeList;
    }

    @Override
    public void handleData(FollowFeedResponse data) {
        // A null response or a null or empty list counts as empty, but only a null response
        // returns early, so an empty page still replaces or extends the data.
        mIsNewDataEmpty = data == null || data.awemeList == null || data.awemeList.isEmpty();
        if (data == null) {
            return;
        }
        // The page's ads have their landing pages preloaded
        PreloadGeckoDelegate preloadHelper = AdServiceHub.getInstance().preloadHelper;
        if (preloadHelper != null && data.awemeList != null) {
            preloadHelper.preloadAwemes(data.awemeList);
        }
        // Appending needs a held list, else even a type 4 page replaces mData. Example: 10 held
        // videos with cursor 10, then a type 4 page of 10 with cursor 20, leaves 20 videos and
        // cursor 20.
        if (mListQueryType == 4 && mData != null && mData.awemeList != null && data.awemeList != null) {
            mData.awemeList.addAll(data.awemeList);
            mData.cursor = data.cursor;
            mData.hasMore = data.hasMore;
        } else {
            mData = data;
        }
    }

    @Override
    public boolean isHasMore() {
        return mData != null && mData.hasMore;
    }

    @Override
    public void loadMoreList(Object... params) {
        // Without held data, load-more starts from cursor 0, the same as a refresh.
        request(mData == null ? 0 : mData.cursor);
    }

    @Override
    public void refreshList(Object... params) {
        request(0);
    }

    private void request(long cursor) {
        TaskExecutor.getInstance().commit(mHandler, () -> FollowFeedApi.Holder.API.getFollowFeed(cursor, PAGE_SIZE).get(), 0);
    }
}
