/*
 * Click handler that records the click with ClickAgent and passes the clicked view to its
 * SearchTabController's onTabClick. A Robust patch on this listener that reports isSupported skips
 * both steps.
 */
package com.ss.android.ugc.aweme.discover.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TabClickListener implements OnClickListener {

    private final SearchTabController tabController;

    TabClickListener(SearchTabController tabController) {
        this.tabController = tabController;
    }

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 89631).isSupported) {
            return;
        }
        ClickAgent.onClick(view);
        tabController.onTabClick(view);
    }
}
