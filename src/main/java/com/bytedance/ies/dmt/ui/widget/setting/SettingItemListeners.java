package com.bytedance.ies.dmt.ui.widget.setting;

import android.view.View;

/** The design kit's settings-row listeners. */
public final class SettingItemListeners {
    private SettingItemListeners() {
    }

    /** Told when a settings row is tapped. */
    public interface OnSettingItemClickListener {
        void OnSettingItemClick(View v);
    }
}
