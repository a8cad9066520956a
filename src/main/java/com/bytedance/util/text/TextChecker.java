package com.bytedance.util.text;

/** Text checks. */
public final class TextChecker {
    private TextChecker() {
    }

    /** True for null, empty or only white space. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }
}
