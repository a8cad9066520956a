/*
 * Dialog confirm handler that reads the EditText at click time and sets it as
 * RnDebugSourceManager's safe host. Besides the singleton's safeHost field, the value is written
 * to the app's default SharedPreferences under rn_debug_source_url_safe_host.
 */
package com.ss.android.ugc.aweme.setting.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.bytedance.ies.ugc.appcontext.AppContextManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.crossplatform.platform.rn.RnDebugSourceManager;

/**
 * 保存输入的 RN 调试源安全域名，并写入默认 SharedPreferences
 */
public final class RnSourceUrlConfirmListener implements DialogInterface.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final EditText hostEditText;

    RnSourceUrlConfirmListener(EditText editText) {
        this.hostEditText = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface, i}, this, changeQuickRedirect, false, 167458).isSupported) {
            EditText editText = this.hostEditText;
            // Three PatchProxy guards nest here: the listener, the fragment-level action, then the
            // manager's setter. Any guard that reports supported skips everything inside it.
            if (!PatchProxy.proxy(new Object[]{editText, dialogInterface, i}, null, TestSettingFragment.changeQuickRedirect, true, 167512).isSupported) {
                RnDebugSourceManager manager = RnDebugSourceManager.getInstance();
                String host = editText.getText().toString();
                if (!PatchProxy.proxy(new Object[]{host}, manager, RnDebugSourceManager.changeQuickRedirect, false, 80724).isSupported) {
                    manager.safeHost = host;
                    // The preferences come from the application context through AppContextManager,
                    // not from the dialog.
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppContextManager.INSTANCE.getApplicationContext());
                    // A non-null host is saved and the method returns early; a null host removes
                    // the key instead of storing null.
                    if (host != null) {
                        preferences.edit().putString("rn_debug_source_url_safe_host", host).apply();
                        return;
                    }
                    preferences.edit().remove("rn_debug_source_url_safe_host").apply();
                }
            }
        }
    }
}
