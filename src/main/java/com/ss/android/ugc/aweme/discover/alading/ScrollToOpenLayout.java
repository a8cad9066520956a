package com.ss.android.ugc.aweme.discover.alading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a horizontal list; dragging it on past its end (by 48dp or more, then letting go) tells
 * the listener, which opens the full page.
 */
public class ScrollToOpenLayout extends FrameLayout {
    /** Told when the list was dragged past its end. */
    public interface OnScrollToEndListener {
        void onScrollToEnd();
    }

    private OnScrollToEndListener listener;
    private boolean enable = true;
    private float downX;
    private final float openDistance;

    public ScrollToOpenLayout(Context context) {
        this(context, null);
    }

    public ScrollToOpenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        openDistance = 48 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnScrollToEndListener(OnScrollToEndListener listener) {
        this.listener = listener;
    }

    /** Whether a drag past the list's end opens anything. */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    private boolean atEnd() {
        View list = getChildCount() == 0 ? null : getChildAt(0);
        return list == null || !list.canScrollHorizontally(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        // Past the list's end, a drag to the left is this layout's
        return enable && event.getActionMasked() == MotionEvent.ACTION_MOVE && atEnd() && downX - event.getX() > 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && downX - event.getX() >= openDistance
                && listener != null) {
            listener.onScrollToEnd();
        }
        return true;
    }
}
