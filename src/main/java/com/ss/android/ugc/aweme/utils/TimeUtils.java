package com.ss.android.ugc.aweme.utils;

import android.content.Context;

import com.ss.android.ugc.aweme.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** How long ago a video was published (times in seconds since 1970). */
public final class TimeUtils {
    private static final long MINUTE = 60;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private TimeUtils() {
    }

    private static long ago(long time) {
        return Math.max(0, System.currentTimeMillis() / 1000 - time);
    }

    /** Just now, minutes, hours or days ago; older: the date, with the year when it is another year. */
    public static String formatCreateTimeDesc(Context context, long time) {
        long ago = ago(time);
        if (ago < MINUTE) {
            return context.getString(R.string.time_just_now);
        } else if (ago < HOUR) {
            return context.getString(R.string.time_minutes_ago, ago / MINUTE);
        } else if (ago < DAY) {
            return context.getString(R.string.time_hours_ago, ago / HOUR);
        } else if (ago < 7 * DAY) {
            return context.getString(R.string.time_days_ago, ago / DAY);
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time * 1000);
        boolean thisYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        return new SimpleDateFormat(thisYear ? "MM-dd" : "yyyy-MM-dd", Locale.US).format(new Date(time * 1000));
    }

    /** As formatCreateTimeDesc, but an older date always carries its year. */
    public static String formatCreateTimeDescForSearch(Context context, long time) {
        if (ago(time) < 7 * DAY) {
            return formatCreateTimeDesc(context, time);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time * 1000));
    }

    /** Only the span: within a day, a week, a month, half a year, or earlier. */
    public static String formatDimCreateTime(Context context, long time) {
        long ago = ago(time);
        if (ago < DAY) {
            return context.getString(R.string.time_dim_day);
        } else if (ago < 7 * DAY) {
            return context.getString(R.string.time_dim_week);
        } else if (ago < 30 * DAY) {
            return context.getString(R.string.time_dim_month);
        } else if (ago < 183 * DAY) {
            return context.getString(R.string.time_dim_half_year);
        }
        return context.getString(R.string.time_dim_earlier);
    }
}
