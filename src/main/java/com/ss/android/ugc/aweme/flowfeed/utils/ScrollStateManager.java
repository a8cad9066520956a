package com.ss.android.ugc.aweme.flowfeed.utils;

import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the flow items of a feed's list and, on refresh, tells each one whether it is on screen:
 * an item that comes into the list's visible area is shown and started, one that leaves it is
 * hidden and paused.
 */
public class ScrollStateManager {
    private final View container;
    private final List<AbstractFlowItem> items = new ArrayList<>();

    public ScrollStateManager(View container) {
        this.container = container;
    }

    public void addFlowItem(AbstractFlowItem item) {
        if (item != null && !items.contains(item)) {
            item.attached = true;
            items.add(item);
        }
    }

    public void removeFlowItem(AbstractFlowItem item) {
        if (item == null || !items.remove(item)) {
            return;
        }
        item.attached = false;
        if (item.getVisible()) {
            item.hide();
            item.onPause();
        }
    }

    public void addListener(AbstractFlowItem item) {
        addFlowItem(item);
    }

    public void removeListener(AbstractFlowItem item) {
        removeFlowItem(item);
    }

    /** The live cards' names: a card joins and leaves the tracking, and hears where it stands now. */
    public void register(AbstractFlowItem item) {
        addFlowItem(item);
    }

    public void unregister(AbstractFlowItem item) {
        removeFlowItem(item);
    }

    public void dispatchCurrentState() {
        refresh();
    }

    public void refresh() {
        Rect area = new Rect();
        if (!container.getGlobalVisibleRect(area)) {
            area.setEmpty();
        }
        for (AbstractFlowItem item : new ArrayList<>(items)) {
            Rect bounds = item.getBounds();
            boolean onScreen = item.isEnabled() && bounds != null && !bounds.isEmpty() && Rect.intersects(area, bounds);
            if (onScreen && !item.getVisible()) {
                item.show(item.position);
                item.onStart();
            } else if (!onScreen && item.getVisible()) {
                item.hide();
                item.onPause();
            }
        }
    }

    /** A list part that follows the feed's scrolling, such as a card's inner video list. */
    public interface ScrollListener {
        default void onScrollStateChanged() {
        }

        default boolean isScrollEnabled() {
            return true;
        }
    }
}
