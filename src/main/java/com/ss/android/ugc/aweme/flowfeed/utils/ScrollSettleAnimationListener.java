/*
 * Adapts the RecyclerView item-animator finished callback to a ScrollSettleListener. When the
 * ItemAnimator reports that its animations are done, onAnimationsFinished forwards that to
 * listener.onSettled(), unless PatchProxy reports the call as handled.
 */
package com.ss.android.ugc.aweme.flowfeed.utils;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * A {@link RecyclerView.ItemAnimator.ItemAnimatorFinishedListener} that notifies the
 * {@link ScrollSettleListener} once the item animations have finished.
 */
public final class ScrollSettleAnimationListener implements RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final ScrollSettleListener listener;

    /**
     * The listener is stored without a null check, so a null value would only fail once
     * onAnimationsFinished runs.
     */
    ScrollSettleAnimationListener(ScrollSettleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationsFinished() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109112).isSupported) {
            return;
        }
        this.listener.onSettled();
    }
}
