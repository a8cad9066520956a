/*
 * Resizes the content view to fit above the soft keyboard on each global layout, using state kept
 * in SoftInputAdjuster. That state is the first height seen, the last visible height, the status
 * bar height and the content layout params. The work runs only when the visible frame height
 * changes.
 */
package com.ss.android.ugc.aweme.crossplatform.activity;

import android.graphics.Rect;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static ChangeQuickRedirect quickRedirect;
    private final SoftInputAdjuster helper;

    KeyboardLayoutListener(SoftInputAdjuster helper2) {
        this.helper = helper2;
    }

    public final void onGlobalLayout() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 80069).isSupported) {
            SoftInputAdjuster softInputAdjuster = this.helper;
            if (!PatchProxy.proxy(new Object[0], softInputAdjuster, SoftInputAdjuster.quickRedirect, false, 80070).isSupported) {
                // The first layout's height is kept as the full height that is restored once the
                // keyboard hides; later layouts never overwrite it.
                if (softInputAdjuster.firstLayout) {
                    softInputAdjuster.fullHeight = softInputAdjuster.contentView.getHeight();
                    softInputAdjuster.firstLayout = false;
                }
                if (!PatchProxy.proxy(new Object[0], softInputAdjuster, SoftInputAdjuster.quickRedirect, false, 80072).isSupported) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], softInputAdjuster, SoftInputAdjuster.quickRedirect, false, 80073);
                    int visibleHeight;
                    if (result.isSupported) {
                        visibleHeight = ((Integer) result.result).intValue();
                    } else {
                        Rect rect = new Rect();
                        softInputAdjuster.contentView.getWindowVisibleDisplayFrame(rect);
                        // The visible height is the uncovered window area, e.g. a top of 0 and a
                        // bottom of 1200 give 1200.
                        visibleHeight = rect.bottom - rect.top;
                    }
                    // Comparing against the cached value skips layouts where nothing changed; the
                    // cache starts at 0, so the first layout with a nonzero frame is always
                    // processed.
                    if (visibleHeight != softInputAdjuster.visibleHeight) {
                        int heightDifference = softInputAdjuster.contentView.getRootView().getHeight() - visibleHeight;
                        // The keyboard counts as shown once it covers more than a quarter of the root view
                        if (heightDifference > softInputAdjuster.contentView.getRootView().getHeight() / 4) {
                            // E.g. a root of 2000 and a visible height of 1200 give a difference
                            // of 800, which is over 2000/4 = 500. The content then shrinks to
                            // 1200, plus the status bar height on API 19 and up. A difference of
                            // 100 stays under 500 and restores the full height.
                            if (Build.VERSION.SDK_INT >= 19) {
                                softInputAdjuster.contentParams.height = (softInputAdjuster.contentView.getRootView().getHeight() - heightDifference) + softInputAdjuster.statusBarHeight;
                            } else {
                                softInputAdjuster.contentParams.height = softInputAdjuster.contentView.getRootView().getHeight() - heightDifference;
                            }
                        } else {
                            softInputAdjuster.contentParams.height = softInputAdjuster.fullHeight;
                        }
                        softInputAdjuster.contentView.requestLayout();
                        softInputAdjuster.visibleHeight = visibleHeight;
                    }
                }
            }
        }
    }
}
