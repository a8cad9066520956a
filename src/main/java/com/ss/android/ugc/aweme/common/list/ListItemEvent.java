package com.ss.android.ugc.aweme.common.list;

/** An item inserted into a list: where, and which. */
public class ListItemEvent {
    public int position;
    public Object item;
}
