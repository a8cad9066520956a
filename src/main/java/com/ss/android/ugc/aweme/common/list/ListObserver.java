package com.ss.android.ugc.aweme.common.list;

import com.ss.android.ugc.aweme.common.model.BaseListModel;

import java.util.List;

/** Watches a list model: its loads (success or failure) and the items changed in it. */
public interface ListObserver extends BaseListModel.NotifyListener {
    boolean onItemInsertedNew(ListItemEvent event);

    void onItemChanged(int position);

    void onItemDeleted(int position);

    void onItemInserted(List items, int position);

    void onItemDeletedNew(int position, String id);
}
