/*
 * Offers two separate ways to time. Pass a currentMillis value to nowDiff later, or create a meter
 * with newAndStart and pass it to stop, whose clock keeps counting through deep sleep and ignores
 * wall-clock changes.
 */
package com.tt.miniapphost.util;

import android.os.SystemClock;

/** Times of the mini-app launch: wall-clock millis, and durations on the monotonic clock. */
public final class TimeMeter {
    private final long start;

    private TimeMeter(long start) {
        this.start = start;
    }

    public static long nowDiff(long startMillis) {
        return System.currentTimeMillis() - startMillis;
    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    public static TimeMeter newAndStart() {
        return new TimeMeter(SystemClock.elapsedRealtime());
    }

    public static long stop(TimeMeter meter) {
        // A null meter measures 0.
        return meter == null ? 0 : SystemClock.elapsedRealtime() - meter.start;
    }
}
