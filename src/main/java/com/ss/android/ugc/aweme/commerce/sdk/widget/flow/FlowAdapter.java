package com.ss.android.ugc.aweme.commerce.sdk.widget.flow;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** The tags of a TagFlowLayout: one view for each item of its list. */
public abstract class FlowAdapter<T> {
    private final List<T> data;

    public FlowAdapter(List<T> data) {
        this.data = data == null ? Collections.<T>emptyList() : data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T item);
}
