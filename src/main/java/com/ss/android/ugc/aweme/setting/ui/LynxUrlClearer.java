/*
 * Clears the stored Lynx URL from a dialog button. The text field is emptied, the lynx_local_url
 * preference is set to an empty string, and a short toast confirms it.
 */
package com.ss.android.ugc.aweme.setting.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;

import android.widget.Toast;
import com.bytedance.ies.dmt.ui.toast.ToastHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Dialog click listener that clears the stored Lynx URL.
 */
public final class LynxUrlClearer implements DialogInterface.OnClickListener {

    private final TestSettingFragment fragment;
    private final EditText urlInput;
    private final SharedPreferences.Editor prefsEditor;

    public static ChangeQuickRedirect patchRedirect;

    LynxUrlClearer(TestSettingFragment fragment, EditText urlInput, SharedPreferences.Editor prefsEditor) {
        this.fragment = fragment;
        this.urlInput = urlInput;
        this.prefsEditor = prefsEditor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, this, patchRedirect, false, 167461).isSupported) {
            return;
        }
        // Both redirect checks must decline before anything is cleared; if either takes over, the
        // field and the preference stay as they were.
        if (PatchProxy.proxy(new Object[]{urlInput, prefsEditor, dialog, Integer.valueOf(which)}, fragment, TestSettingFragment.patchRedirect, false, 167603).isSupported) {
            return;
        }
        urlInput.setText("");
        // The key is overwritten with an empty string rather than removed, and apply writes
        // asynchronously.
        prefsEditor.putString("lynx_local_url", "").apply();
        ToastHelper.makeText(fragment.getContext(), "clear lynx url success", Toast.LENGTH_SHORT).show();
    }
}
