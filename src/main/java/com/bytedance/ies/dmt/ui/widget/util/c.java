package com.bytedance.ies.dmt.ui.widget.util;

/** The design kit's font names under their shrunk names, as the tag views call them. */
public final class c {
    /** The label weight. */
    public static final String g = FontType.MEDIUM;

    private c() {
    }
}
