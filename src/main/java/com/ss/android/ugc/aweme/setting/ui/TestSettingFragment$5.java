/*
 * Editor-action handler for the PPE lane field. On the done action it passes the typed text to
 * LaneSettings.updatePpe, shows a toast with the lane, and hides the keyboard.
 */
package com.ss.android.ugc.aweme.setting.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.bytedance.ies.dmt.ui.toast.ToastHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.utils.KeyboardUtils;
import com.ss.android.ugc.aweme.setting.LaneSettings;

public final class TestSettingFragment$5 implements TextView.OnEditorActionListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    final TestSettingFragment fragment;

    TestSettingFragment$5(TestSettingFragment testSettingFragment) {
        this.fragment = testSettingFragment;
    }

    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{textView, i, keyEvent}, this, changeQuickRedirect, false, 167476);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Action 6 is IME_ACTION_DONE. All other actions are consumed too, because the method
        // returns true for every action.
        if (i == 6) {
            LaneSettings.INSTANCE.updatePpe(this.fragment.editPPELane.getText().toString());
            // The toast shows LaneSettings.ppeLane as read after updatePpe, not the raw typed
            // text.
            ToastHelper.makeText(this.fragment.getContext(), "PPE channel has set to" + LaneSettings.ppeLane + ",rebooting come into effect").show();
            KeyboardUtils.hideKeyboard(this.fragment.editPPELane);
        }
        return true;
    }
}
