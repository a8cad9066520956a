package com.bytedance.ies.dmt.ui.widget.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/** A settings row with a switch at its end. */
public class SettingItemSwitch extends BaseSettingItem {
    private final Switch switchView;

    public SettingItemSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        switchView = new Switch(context);
        switchView.setClickable(false);
        addView(switchView);
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    public void toggle() {
        switchView.toggle();
    }
}
