/*
 * Handles a click on the PPE lane switch. It flips the switch, relabels it, turns the BOE flag
 * off, stores the switch's setting value as the PPE lane, and shows a toast saying the change
 * applies after a cold start. The switch and context are fixed at construction and read again on
 * every click.
 */
package com.ss.android.ugc.aweme.setting.annotation;

import android.content.Context;
import android.view.View;

import com.bytedance.ies.dmt.ui.toast.ToastHelper;
import com.bytedance.ies.dmt.ui.widget.setting.SettingItemListeners;
import com.bytedance.ies.dmt.ui.widget.setting.SettingItemSwitch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.setting.LaneSettings;

/**
 * PPE 环境开关的点击处理，切换后提示冷启动生效
 */
public final class PpeSwitchClickListener implements SettingItemListeners.OnSettingItemClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private final SettingItemSwitch settingItem;

    public PpeSwitchClickListener(SettingItemSwitch settingItem, Context context) {
        this.settingItem = settingItem;
        this.context = context;
    }

    public final void OnSettingItemClick(View view) {
        // When PatchProxy reports the call as supported, a patch has handled the click and nothing
        // below runs.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 166071).isSupported) {
            return;
        }
        SettingItemSwitch settingItemSwitch = this.settingItem;
        Context itemContext = this.context;
        // A second guard, keyed on ClickPatchHolder's redirect field, lets a patch replace only
        // the toggle, label and save steps.
        if (!PatchProxy.proxy(new Object[]{settingItemSwitch, itemContext, view}, null, ClickPatchHolder.changeQuickRedirect, true, 166083).isSupported) {
            // The toggle runs first, so the label, the stored PPE value and the toast all see the
            // new state.
            settingItemSwitch.toggle();
            settingItemSwitch.setStartText(settingItemSwitch.isChecked() ? itemContext.getString(R.string.ppe_lane_on) : itemContext.getString(R.string.ppe_lane_off));
            // BOE is disabled on every click, whether PPE ends up on or off.
            LaneSettings.INSTANCE.setBoeEnabled(false);
            LaneSettings.INSTANCE.updatePpe(settingItemSwitch.getSettingValue());
            ToastHelper.makeText(itemContext, settingItemSwitch.isSettingOn() ? "The PPE environment is enabled and can be switched to the PPE environment after cold startup" : "PPEE environment has been turned off, and can be switched to online environment after cold start").show();
        }
    }
}
