/*
 * Lays tags out left to right as one plain TextView each, rebuilt on every setTags call; the row
 * hides itself when it has no children.
 */
package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** A row of short tags (e.g. a video's hashtags), one text each; hidden when there is none. */
public class TagLayout extends LinearLayout {
    public TagLayout(Context context) {
        this(context, null);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTags(List<String> tags) {
        // Old tags go first, so each call shows only the new list.
        removeAllViews();
        if (tags != null) {
            for (String tag : tags) {
                TextView view = new TextView(getContext());
                view.setText(tag);
                // 16 raw pixels, not dp, of right padding spaces the tags apart.
                view.setPadding(0, 0, 16, 0);
                addView(view);
            }
        }
        // A null or empty list leaves no children, so the row is GONE; a non-empty list shows it
        // again.
        setVisibility(getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }
}
