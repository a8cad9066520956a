/*
 * Dialog confirm handler that reads the EditText when the button is clicked, not when the listener
 * is built. It makes that text the RnSafeHostManager singleton's safe host, both in its safeHost
 * field and in its store under safe_host.
 */
package com.ss.android.ugc.aweme.setting.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.crossplatform.platform.rn.RnSafeHostManager;

/**
 * 保存输入的 RN 安全域名
 */
public final class RnSafeHostConfirmListener implements DialogInterface.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final EditText hostEditText;

    RnSafeHostConfirmListener(EditText editText) {
        this.hostEditText = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface, i}, this, changeQuickRedirect, false, 167459).isSupported) {
            EditText editText = this.hostEditText;
            // Each nested guard lets a patch replace the step inside it: this one covers the
            // fragment-level action, and the next one covers the manager's setter.
            if (!PatchProxy.proxy(new Object[]{editText, dialogInterface, i}, null, TestSettingFragment.changeQuickRedirect, true, 167518).isSupported) {
                RnSafeHostManager manager = RnSafeHostManager.getInstance();
                String host = editText.getText().toString();
                if (!PatchProxy.proxy(new Object[]{host}, manager, RnSafeHostManager.changeQuickRedirect, false, 80652).isSupported) {
                    // The in-memory field and the persisted copy are both given the same string.
                    manager.safeHost = host;
                    manager.store.storeString("safe_host", host);
                }
            }
        }
    }
}
