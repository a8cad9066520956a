/*
 * Fills the flow layout with one child per adapter item, in item order.
 */
package com.ss.android.ugc.aweme.commerce.sdk.widget.flow;

import android.content.Context;
import android.util.AttributeSet;

/** A FlowLayout that shows the views of its adapter's items. */
public class TagFlowLayout extends FlowLayout {
    private FlowAdapter<?> adapter;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowAdapter<?> getAdapter() {
        return adapter;
    }

    /**
     * Clears the old children first, so a second call replaces the tags instead of adding to them.
     * Views returned without params get the default wrap_content margin params.
     */
    public <T> void setAdapter(FlowAdapter<T> adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }
}
