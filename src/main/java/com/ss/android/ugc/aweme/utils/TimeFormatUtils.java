package com.ss.android.ugc.aweme.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Locale;

public final class TimeFormatUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Formats milliseconds as mm:ss, or hh:mm:ss once an hour is reached; hours never wrap.
     * 3725000 gives 01:02:05, 65000 gives 01:05.
     */
    public static String formatDuration(int i) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, null, changeQuickRedirect, true, 199672);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        int i2 = (i / 1000) % 60;
        int i3 = i / 60000;
        int i4 = i3 % 60;
        int i5 = i3 / 60;
        if (i5 == 0) {
            return String.format(Locale.CHINA, "%02d:%02d", Integer.valueOf(i4), Integer.valueOf(i2));
        }
        return String.format(Locale.CHINA, "%02d:%02d:%02d", Integer.valueOf(i5), Integer.valueOf(i4), Integer.valueOf(i2));
    }
}
