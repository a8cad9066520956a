/*
 * Click handler that forwards a click to its fragment's handleClick after ClickAgent has recorded
 * it.
 */
package com.ss.android.ugc.aweme.discover.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentClickListener implements OnClickListener {
    private final BaseDiscoveryAndSearchFragment fragment;

    FragmentClickListener(BaseDiscoveryAndSearchFragment fragment) {
        this.fragment = fragment;
    }

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 88927).isSupported) {
            return;
        }
        ClickAgent.onClick(view);
        // The fragment's own patch redirect is checked here, on the fragment's behalf; if a patch
        // handles it, handleClick is not called, though the click has already been recorded.
        if (!PatchProxy.proxy(new Object[]{view}, fragment, BaseDiscoveryAndSearchFragment.patchRedirect, false, 88958).isSupported) {
            fragment.handleClick();
        }
    }
}
