/*
 * Click handler for a debug switch. It reports the click to ClickAgent, flips the switch, and
 * saves the new checked state under debug.stark.enable_fv through the editor passed in at
 * construction.
 */
package com.ss.android.ugc.aweme.setting.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.bytedance.ies.dmt.ui.widget.setting.SettingItemSwitch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 切换开关并保存到 debug.stark.enable_fv
 */
public final class FvSwitchListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final SharedPreferences.Editor prefsEditor;
    private final SettingItemSwitch settingSwitch;

    FvSwitchListener(SettingItemSwitch settingItemSwitch, SharedPreferences.Editor editor) {
        this.settingSwitch = settingItemSwitch;
        this.prefsEditor = editor;
    }

    @Override
    public final void onClick(View view) {
        // A supported PatchProxy result means a patch handled the click, so neither the ClickAgent
        // report nor the toggle runs here.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 167456).isSupported) {
            ClickAgent.onClick(view);
            SettingItemSwitch settingItemSwitch = this.settingSwitch;
            SharedPreferences.Editor editor = this.prefsEditor;
            if (!PatchProxy.proxy(new Object[]{settingItemSwitch, editor, view}, null, TestSettingFragment.changeQuickRedirect, true, 167577).isSupported) {
                // The toggle comes before the write, so the stored boolean is the state after the
                // click; apply() commits asynchronously.
                settingItemSwitch.toggle();
                editor.putBoolean("debug.stark.enable_fv", settingItemSwitch.isChecked()).apply();
            }
        }
    }
}
