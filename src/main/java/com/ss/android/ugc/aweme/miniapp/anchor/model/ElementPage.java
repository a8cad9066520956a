package com.ss.android.ugc.aweme.miniapp.anchor.model;

import java.util.List;

/** One page of an element search: its items, whether more follow, and the next page's cursor. */
public interface ElementPage<E> {
    List<E> getItems();

    boolean hasMore();

    int getCursor();
}
