/*
 * Captures the status bar height and the first child of the activity's content frame, then
 * registers a KeyboardLayoutListener that reads and updates these shared fields on each layout.
 */
package com.ss.android.ugc.aweme.crossplatform.activity;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Resizes the activity's content view while the soft keyboard is shown.
 */
public final class SoftInputAdjuster {
    public static ChangeQuickRedirect quickRedirect;
    View contentView;
    FrameLayout.LayoutParams contentParams;
    boolean firstLayout = true;
    int fullHeight;
    int statusBarHeight;
    int visibleHeight;

    SoftInputAdjuster(Activity activity) {
        // Looked up from the platform dimension named status_bar_height; it is added back to the
        // shrunken height on API 19 and up.
        this.statusBarHeight = activity.getResources().getDimensionPixelSize(activity.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        // 16908290 is android.R.id.content
        this.contentView = ((FrameLayout) activity.findViewById(16908290)).getChildAt(0);
        // The activity's content view must already be set before construction, since its first
        // child is required here and receives the listener.
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
        this.contentParams = (FrameLayout.LayoutParams) this.contentView.getLayoutParams();
    }
}
