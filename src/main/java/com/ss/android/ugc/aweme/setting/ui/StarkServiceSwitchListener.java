/*
 * Click handler for the Stark service debug switch. It reports the click to ClickAgent, flips the
 * switch, and saves the new checked state under debug.stark.enable_service through the editor
 * passed in.
 */
package com.ss.android.ugc.aweme.setting.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.bytedance.ies.dmt.ui.widget.setting.SettingItemSwitch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 切换开关并保存到 debug.stark.enable_service
 */
public final class StarkServiceSwitchListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final SharedPreferences.Editor prefsEditor;
    private final SettingItemSwitch settingSwitch;

    StarkServiceSwitchListener(SettingItemSwitch settingItemSwitch, SharedPreferences.Editor editor) {
        this.settingSwitch = settingItemSwitch;
        this.prefsEditor = editor;
    }

    @Override
    public final void onClick(View view) {
        // If a patch handles this click, PatchProxy reports it as supported, and both the
        // ClickAgent report and the toggle are skipped.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 167455).isSupported) {
            ClickAgent.onClick(view);
            SettingItemSwitch settingItemSwitch = this.settingSwitch;
            SharedPreferences.Editor editor = this.prefsEditor;
            if (!PatchProxy.proxy(new Object[]{settingItemSwitch, editor, view}, null, TestSettingFragment.changeQuickRedirect, true, 167591).isSupported) {
                settingItemSwitch.toggle();
                // Reading isChecked() after toggle() stores the new state; apply() writes
                // asynchronously.
                editor.putBoolean("debug.stark.enable_service", settingItemSwitch.isChecked()).apply();
            }
        }
    }
}
