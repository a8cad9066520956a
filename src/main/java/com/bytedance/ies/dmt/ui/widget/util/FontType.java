package com.bytedance.ies.dmt.ui.widget.util;

/** The design kit's font weights, as typeface family names for DmtTextView.setFontType. */
public final class FontType {
    public static final String REGULAR = "sans-serif";
    public static final String MEDIUM = "sans-serif-medium";
    public static final String BOLD = "sans-serif-black";

    private FontType() {
    }
}
