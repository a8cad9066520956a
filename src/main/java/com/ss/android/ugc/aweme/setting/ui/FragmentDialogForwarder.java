/*
 * Forwards each click on a dialog button to the fragment's onDialogClick, passing the dialog and
 * which value unchanged.
 */
package com.ss.android.ugc.aweme.setting.ui;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Forwards dialog clicks to the fragment.
 */
public final class FragmentDialogForwarder implements DialogInterface.OnClickListener {

    private final TestSettingFragment fragment;

    public static ChangeQuickRedirect patchRedirect;

    FragmentDialogForwarder(TestSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // When the redirect supports this call, it replaces the forwarding entirely.
        if (PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, this, patchRedirect, false, 167464).isSupported) {
            return;
        }
        fragment.onDialogClick(dialog, which);
    }
}
