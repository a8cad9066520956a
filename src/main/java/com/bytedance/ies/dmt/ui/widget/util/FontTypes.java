package com.bytedance.ies.dmt.ui.widget.util;

/** The design kit's font roles: the typeface family of each. */
public final class FontTypes {
    public static final String TITLE = FontType.MEDIUM;

    private FontTypes() {
    }
}
