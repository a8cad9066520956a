/*
 * Static helper that hides a single view through ViewUtils.setViewsGone, wrapping it in a
 * one-element array.
 */
package com.ss.android.ugc.aweme.discover.ui;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.base.utils.ViewUtils;

public final class ViewHelper {
    public static ChangeQuickRedirect patchRedirect;

    static void hideViews(View view) {
        // A Robust patch that reports isSupported replaces the hiding step.
        if (PatchProxy.proxy(new Object[]{view}, null, patchRedirect, true, 89617).isSupported) {
            return;
        }
        ViewUtils.setViewsGone(true, new View[]{view});
    }
}
