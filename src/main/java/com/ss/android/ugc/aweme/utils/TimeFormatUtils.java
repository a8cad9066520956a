/*
 * Formats a millisecond duration as mm:ss, or as hh:mm:ss once it reaches a full hour, padding
 * each field to at least two digits.
 */
package com.ss.android.ugc.aweme.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Locale;

public final class TimeFormatUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String formatDuration(int durationMs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(durationMs)}, null, changeQuickRedirect, true, 199672);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Example: 3725000 ms gives seconds 3725 % 60 = 5, totalMinutes 62, minutes 2 and hours 1,
        // so "01:02:05"; 59999 ms gives "00:59".
        int seconds = (durationMs / 1000) % 60;
        int totalMinutes = durationMs / 60000;
        int minutes = totalMinutes % 60;
        int hours = totalMinutes / 60;
        if (hours == 0) {
            // A fixed locale keeps the digits independent of the device's default locale.
            return String.format(Locale.CHINA, "%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(seconds));
        }
        // Hours are not wrapped at 24, and %02d sets only a minimum width, so 100 hours prints as
        // "100:00:00".
        return String.format(Locale.CHINA, "%02d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds));
    }
}
