package com.ss.android.ugc.aweme.utils.click;

import android.os.SystemClock;
import android.view.View;

import java.util.WeakHashMap;

/** Drops a second tap on the same view within 500 ms. */
public final class ClickFilter {
    private static final long INTERVAL_MS = 500;
    private static final WeakHashMap<View, Long> LAST = new WeakHashMap<>();

    private ClickFilter() {
    }

    public static synchronized boolean isFastClick(View view) {
        if (view == null) {
            return false;
        }
        long now = SystemClock.uptimeMillis();
        Long last = LAST.get(view);
        LAST.put(view, now);
        return last != null && now - last < INTERVAL_MS;
    }

    /** The same check under the name that the commerce challenge views call it by. */
    public static boolean shouldIntercept(View view) {
        return isFastClick(view);
    }
}
