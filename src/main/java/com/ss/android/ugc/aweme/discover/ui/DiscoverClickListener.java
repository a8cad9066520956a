/*
 * Click handler that records the click with ClickAgent and then asks its SearchViewController to
 * hide views, passing on the clicked view itself. A Robust patch on this listener that reports
 * isSupported skips both steps.
 */
package com.ss.android.ugc.aweme.discover.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DiscoverClickListener implements OnClickListener {
    private final SearchViewController controller;

    DiscoverClickListener(SearchViewController controller) {
        this.controller = controller;
    }

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 89610).isSupported) {
            return;
        }
        ClickAgent.onClick(view);
        controller.hideViews(view);
    }
}
