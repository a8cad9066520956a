package com.ss.android.ugc.aweme.i18n;

import java.util.Locale;

/** Counts as the feed shows them: as is below 10000, else in tens of thousands with one decimal ("1.2w"). */
public final class NumberFormatter {
    public static String format(long count) {
        if (count < 10000L) return String.valueOf(count);
        String text = String.format(Locale.US, "%.1f", count / 10000.0);
        return (text.endsWith(".0") ? text.substring(0, text.length() - 2) : text) + "w";
    }
}
