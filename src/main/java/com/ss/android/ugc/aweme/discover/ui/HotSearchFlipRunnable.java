/*
 * Runnable that advances its HotSearchWordsFlipperView by one entry each time it runs, by calling
 * showNext; whoever posts it decides the timing.
 */
package com.ss.android.ugc.aweme.discover.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * A helper class of {@link HotSearchWordsFlipperView}.
 */
public final class HotSearchFlipRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;

    private final HotSearchWordsFlipperView flipper;

    HotSearchFlipRunnable(HotSearchWordsFlipperView flipper) {
        this.flipper = flipper;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 89041).isSupported) {
            return;
        }
        // Checked against the flipper's patch redirect, so a patch on the flipper can replace the
        // showNext step.
        if (!PatchProxy.proxy(new Object[0], flipper, HotSearchWordsFlipperView.patchRedirect, false, 89045).isSupported) {
            flipper.showNext();
        }
    }
}
