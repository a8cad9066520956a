package com.bytedance.ies.dmt.ui.widget.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/** A settings row with a switch at its end. */
public class SettingItemSwitch extends BaseSettingItem {
    private final Switch switchView;

    public SettingItemSwitch(Context context) {
        this(context, null);
    }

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

    private String settingValue = "";

    /** The row's label. */
    public void setStartText(String text) {
        titleView.setText(text);
    }

    /** The value that the row stands for while its switch is on. */
    public void setSettingValue(String value) {
        settingValue = value == null ? "" : value;
    }

    /** The row's value while its switch is on, else "". */
    public String getSettingValue() {
        return isChecked() ? settingValue : "";
    }

    public boolean isSettingOn() {
        return isChecked();
    }
}
