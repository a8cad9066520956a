/*
 * Base for feed items that track visibility, adapter position and pending and attached flags, and
 * tell a registered listener when they change. Subclasses supply bounds and a label, and the other
 * hooks and getters default to no-ops, zero, true or null. Visibility is set by markVisible,
 * reveal and show, and cleared by hide and reset. Release runs through onRelease.
 */
package com.ss.android.ugc.aweme.flowfeed.utils;

import android.graphics.Rect;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class AbstractFlowItem implements FeedReleasable {
    public static ChangeQuickRedirect quickRedirect;
    public FlowItemListener listener;
    /**
     * Private, so it changes only through markVisible, reveal, show, hide and reset.
     */
    private boolean visible;
    public int position;
    public boolean pending;
    public boolean attached;
    public abstract Rect getBounds();

    public void onPause() {
    }

    public void onDestroy() {
    }

    public abstract String getLabel();

    public void onStart() {
    }

    public boolean isEnabled() {
        return true;
    }

    public int getPriority() {
        return 0;
    }

    public final void dispatchChanged() {
        // When the patch proxy reports the call as supported, the rest of the body is skipped and
        // the listener is not notified.
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 109144).isSupported) {
            return;
        }
        // With no listener set, the change goes unreported.
        if (this.listener != null) {
            this.listener.onItemChanged(this);
        }
    }

    public final void reset() {
        // Clears position, pending and visible but leaves attached, initialScroll and listener
        // unchanged.
        position = 0;
        pending = false;
        visible = false;
    }

    public int getSpan() {
        return 0;
    }

    public boolean getVisible() {
        return this.visible;
    }

    public void hide() {
        visible = false;
    }

    public View getContentView() {
        return null;
    }

    public void markVisible() {
        visible = true;
    }

    /** Made visible by a list's auto-play choice, in the list's scroll state. */
    public void markVisible(int scrollState) {
        // The scroll state is ignored here, so the result is the same as markVisible().
        markVisible();
    }

    /** The item's adapter position. */
    public int getPosition() {
        return position;
    }

    /** Set while the item plays from its list's first layout, before any scroll. */
    public boolean initialScroll;

    public boolean isLoading() {
        return false;
    }

    public void reveal() {
        visible = true;
    }

    public void onRecycle() {
    }

    /**
     * The argument is not stored, so the position field keeps its old value.
     */
    public void show(int position) {
        visible = true;
    }

    public void onPositionChanged(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, quickRedirect, false, 109143).isSupported) {
            return;
        }
    }

    public void onDetach() {
    }

    /** Frees what the item holds. */
    public void onRelease() {
    }

    @Override
    public void release() {
        // Release goes through onRelease, so subclasses free their resources by overriding
        // onRelease.
        onRelease();
    }

    public interface FlowItemListener {
        void onItemChanged(AbstractFlowItem item);

        void onItemHidden(AbstractFlowItem item);
    }

}
