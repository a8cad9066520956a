/*
 * Measures elapsed time against SystemClock.elapsedRealtime, which wall-clock changes don't
 * affect; start, startNew and elapsed are Java-static aliases.
 */
package com.bytedance.sdk.bdlynx.base.monitor

import android.os.SystemClock

/** Measures elapsed milliseconds from its start. */
class Stopwatch private constructor(private val startMillis: Long) {
    /**
     * Recomputed on every read, so each read gives the time up to that moment.
     */
    val durationMillis: Long
        get() = SystemClock.elapsedRealtime() - startMillis

    companion object {
        @JvmStatic
        fun start(): Stopwatch = Stopwatch(SystemClock.elapsedRealtime())

        @JvmStatic
        fun startNew(): Stopwatch = start()

        @JvmStatic
        fun elapsed(watch: Stopwatch): Long = watch.durationMillis
    }
}
