/*
 * Pages one contacts list. A subclass only supplies fetch; the model turns refresh and load-more
 * into cursor requests and folds each response into one accumulated ContactListResponse, whose
 * users list getItems hands out.
 */
package com.ss.android.ugc.aweme.friends.model;

import com.google.common.util.concurrent.ListenableFuture;
import com.ss.android.ugc.aweme.base.TaskExecutor;
import com.ss.android.ugc.aweme.common.model.BaseListModel;

import java.util.List;

/** A contacts list's pages: query type 1 loads from the start, 4 appends the next page. */
public abstract class ContactListModel<T> extends BaseListModel<T, ContactListResponse<T>> {
    static final int PAGE_SIZE = 20;

    protected abstract ListenableFuture<ContactListResponse<T>> fetch(long cursor, int count);

    @Override
    public boolean checkParams(Object... params) {
        return true;
    }

    @Override
    public List<T> getItems() {
        return mData == null ? null : mData.users;
    }

    @Override
    public void handleData(ContactListResponse<T> data) {
        mIsNewDataEmpty = data == null || data.users == null || data.users.isEmpty();
        if (data == null) {
            return;
        }
        // Appends only when paging onward onto an existing list. A refresh, or a first answer,
        // replaces the whole response, so a refresh drops earlier pages.
        if (mListQueryType == 4 && mData != null && mData.users != null && data.users != null) {
            mData.users.addAll(data.users);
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
        // With no data yet, load-more asks from cursor 0, the same as a refresh.
        request(mData == null ? 0 : mData.cursor);
    }

    @Override
    public void refreshList(Object... params) {
        request(0);
    }

    private void request(long cursor) {
        // The task blocks on get() until the server answers; a failed call throws from get inside
        // the task.
        TaskExecutor.getInstance().commit(mHandler, () -> fetch(cursor, PAGE_SIZE).get(), 0);
    }
}
