/*
 * Watches each gesture before the child list gets it: a down records its y, and a later move may
 * start the refresh and take the gesture.
 */
package com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh around one list: a pull down while the list is at its top starts a refresh and
 * tells the listener, once, until refreshing is set back to false.
 */
public class SwipeRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    /**
     * Set true by a pull and cleared only through setRefreshing(false); while true, further pulls
     * are ignored.
     */
    private boolean refreshing;
    private final int pullDistance;
    private float downY;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four touch slops, so a short drag stays with the list; a slop of 8 px needs a pull over
        // 32 px.
        pullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View list = getChildAt(0);
            // With no child there is nothing to scroll, so it counts as at the top.
            boolean atTop = list == null || !list.canScrollVertically(-1);
            if (!refreshing && atTop && ev.getY() - downY > pullDistance) {
                refreshing = true;
                if (listener != null) {
                    listener.onRefresh();
                }
                // Returning true takes the rest of the gesture from the list.
                return true;
            }
        }
        return false;
    }
}
