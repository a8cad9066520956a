package com.bytedance.ies.dmt.ui.common;

import android.graphics.Color;

/** The UI kit's theme values shared by its widgets. */
public final class ThemeConfig {
    private static final ThemeConfig INSTANCE = new ThemeConfig();

    /** The default text and tint colour. */
    public int defaultColor = Color.parseColor("#161823");

    private ThemeConfig() {
    }

    public static ThemeConfig getInstance() {
        return INSTANCE;
    }
}
