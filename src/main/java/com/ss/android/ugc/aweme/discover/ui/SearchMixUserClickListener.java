/*
 * Click handler that records the click with ClickAgent and then hands the clicked view to its
 * SearchMixUserCell's onUserClick. If a Robust patch on this listener reports isSupported, neither
 * step runs.
 */
package com.ss.android.ugc.aweme.discover.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SearchMixUserClickListener implements OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final SearchMixUserCell userCell;

    SearchMixUserClickListener(SearchMixUserCell userCell) {
        this.userCell = userCell;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 89659).isSupported) {
            return;
        }
        ClickAgent.onClick(view);
        userCell.onUserClick(view);
    }
}
