/*
 * Stores the URL typed into a dialog's text field under the lynx_local_url preference and shows a
 * toast echoing it. LynxUrlClearer writes an empty string to the same key.
 */
package com.ss.android.ugc.aweme.setting.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;

import android.widget.Toast;
import com.bytedance.ies.dmt.ui.toast.ToastHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Dialog click listener that stores the entered Lynx URL.
 */
public final class LynxUrlSaver implements DialogInterface.OnClickListener {

    private final TestSettingFragment fragment;
    private final SharedPreferences.Editor prefsEditor;
    private final EditText urlInput;

    public static ChangeQuickRedirect patchRedirect;

    LynxUrlSaver(TestSettingFragment fragment, SharedPreferences.Editor prefsEditor, EditText urlInput) {
        this.fragment = fragment;
        this.prefsEditor = prefsEditor;
        this.urlInput = urlInput;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, this, patchRedirect, false, 167460).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{prefsEditor, urlInput, dialog, Integer.valueOf(which)}, fragment, TestSettingFragment.patchRedirect, false, 167538).isSupported) {
            return;
        }
        // The text is saved as typed, with no trimming or checking, so an empty field stores an
        // empty string; apply writes asynchronously.
        prefsEditor.putString("lynx_local_url", urlInput.getText().toString()).apply();
        Context context = fragment.getContext();
        // The text is read again here, so the toast shows the field's current content, e.g. "set
        // lynx url: abc" after entering abc.
        ToastHelper.makeText(context, "set lynx url: " + urlInput.getText().toString(), Toast.LENGTH_SHORT).show();
    }
}
