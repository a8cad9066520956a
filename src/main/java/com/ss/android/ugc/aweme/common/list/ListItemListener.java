package com.ss.android.ugc.aweme.common.list;

import java.util.List;

/** Told when items are removed from or put into a shown list. */
public interface ListItemListener {
    void onItemDeleted(int position);

    void onItemInserted(List items, int position);
}
