/*
 * Editor-action handler for the BOE lane field. On the done action it saves the typed text as the
 * BOE lane, shows a toast with the lane LaneSettings now reports, and hides the keyboard.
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

public final class TestSettingFragment$4 implements TextView.OnEditorActionListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    final TestSettingFragment fragment;

    TestSettingFragment$4(TestSettingFragment testSettingFragment) {
        this.fragment = testSettingFragment;
    }

    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{textView, i, keyEvent}, this, changeQuickRedirect, false, 167475);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Only action 6 (IME_ACTION_DONE) saves the lane. Every action returns true, so any other
        // action is consumed without effect.
        if (i == 6) {
            LaneSettings.INSTANCE.setBoeLane(this.fragment.editBOELane.getText().toString());
            // The toast reads the lane back through LaneSettings.getBoeLane() instead of repeating
            // the typed text.
            ToastHelper.makeText(this.fragment.getContext(), "BOE channel has set to" + LaneSettings.getBoeLane() + ",rebooting come into effect").show();
            KeyboardUtils.hideKeyboard(this.fragment.editBOELane);
        }
        return true;
    }
}
