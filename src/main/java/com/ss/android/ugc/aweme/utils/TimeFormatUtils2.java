package com.ss.android.ugc.aweme.utils;

import android.content.Context;

/** How long ago a time in milliseconds was, as the feed shows it. */
public final class TimeFormatUtils2 {
    private TimeFormatUtils2() {
    }

    public static String formatPastTime(Context context, long timeMs) {
        return TimeUtils.formatCreateTimeDesc(context, timeMs / 1000);
    }
}
