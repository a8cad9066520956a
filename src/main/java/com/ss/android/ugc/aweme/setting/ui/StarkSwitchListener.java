/*
 * Click handler for the master Stark debug switch. It reports the click to ClickAgent, flips the
 * switch, and saves the new state under debug.stark.enable. It then enables or disables the two
 * dependent switches to match the master.
 */
package com.ss.android.ugc.aweme.setting.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.bytedance.ies.dmt.ui.widget.setting.SettingItemSwitch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 切换 debug.stark.enable，并据此启用或禁用两个从属开关
 */
public final class StarkSwitchListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final SettingItemSwitch dependentSwitchOne;
    private final SettingItemSwitch dependentSwitchTwo;
    private final SharedPreferences.Editor prefsEditor;
    private final SettingItemSwitch starkSwitch;

    /**
     * The dependents are only enabled or disabled here; their own checked values and stored keys
     * are left unchanged.
     */
    StarkSwitchListener(SettingItemSwitch starkSwitch, SharedPreferences.Editor editor, SettingItemSwitch dependentSwitchOne, SettingItemSwitch dependentSwitchTwo) {
        this.starkSwitch = starkSwitch;
        this.prefsEditor = editor;
        this.dependentSwitchOne = dependentSwitchOne;
        this.dependentSwitchTwo = dependentSwitchTwo;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 167457).isSupported) {
            ClickAgent.onClick(view);
            SettingItemSwitch settingItemSwitch = this.starkSwitch;
            SharedPreferences.Editor editor = this.prefsEditor;
            SettingItemSwitch firstDependent = this.dependentSwitchOne;
            SettingItemSwitch secondDependent = this.dependentSwitchTwo;
            // This guard, on TestSettingFragment's redirect field, lets a patch replace the
            // toggle, save and enable steps while the ClickAgent report above still runs.
            if (!PatchProxy.proxy(new Object[]{settingItemSwitch, editor, firstDependent, secondDependent, view}, null, TestSettingFragment.changeQuickRedirect, true, 167602).isSupported) {
                settingItemSwitch.toggle();
                // The new state is read once and used for both the saved flag and the dependents.
                // For example, turning the master off stores false and disables both dependents.
                boolean checked = settingItemSwitch.isChecked();
                editor.putBoolean("debug.stark.enable", checked).apply();
                firstDependent.setEnabled(checked);
                secondDependent.setEnabled(checked);
            }
        }
    }
}
