/*
 * Runnable that, when run, reaches through the enclosing CommerceVideoDelegate$4 to its owner's
 * feedActionListener and sends ACTION_HALF_WEB_PAGE_HIDE with event params whose visible flag is
 * false.
 */
package com.ss.android.ugc.aweme.commercialize.feed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.commercialize.model.EventParams;

public final class HalfWebHideTask implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The outer object whose this$0 owner holds the listener; run dereferences it without a null
     * check, so it must be non-null.
     */
    private final CommerceVideoDelegate$4 delegate;

    HalfWebHideTask(CommerceVideoDelegate$4 outer) {
        this.delegate = outer;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 72632).isSupported) {
            CommerceVideoDelegate$4 outer = this.delegate;
            if (!PatchProxy.proxy(new Object[0], outer, CommerceVideoDelegate$4.quickRedirect, false, 72633).isSupported) {
                outer.this$0.feedActionListener.onAction("ACTION_HALF_WEB_PAGE_HIDE", new EventParams.EventParamsBuilder().setVisible(false).build());
            }
        }
    }
}
