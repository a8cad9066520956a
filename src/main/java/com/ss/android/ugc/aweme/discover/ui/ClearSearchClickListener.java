/*
 * Click handler that works on the BaseDiscoveryAndSearchFragment given at construction and reaches
 * straight into its searchInputView, so the fragment must have set that view before a click
 * arrives.
 */
package com.ss.android.ugc.aweme.discover.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.base.utils.KeyboardUtils;

/**
 * Clears the search input and brings the keyboard back up.
 */
public final class ClearSearchClickListener implements OnClickListener {
    private final BaseDiscoveryAndSearchFragment fragment;

    ClearSearchClickListener(BaseDiscoveryAndSearchFragment fragment) {
        this.fragment = fragment;
    }

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 88928).isSupported) {
            return;
        }
        ClickAgent.onClick(view);
        // A Robust patch registered on the fragment can replace all three clearing steps, but
        // ClickAgent has already recorded the click by then.
        if (!PatchProxy.proxy(new Object[]{view}, fragment, BaseDiscoveryAndSearchFragment.patchRedirect, false, 88954).isSupported) {
            // The text is emptied before the keyboard opens, so typing starts in an empty field
            // with a visible cursor.
            fragment.searchInputView.setText("");
            fragment.searchInputView.setCursorVisible(true);
            KeyboardUtils.openKeyboard(fragment.searchInputView);
        }
    }
}
