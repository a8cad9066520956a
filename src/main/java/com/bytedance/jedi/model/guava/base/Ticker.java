/*
 * Supplies a replaceable nanosecond clock; the shared system instance reads System.nanoTime, which
 * suits only measuring elapsed time.
 */
package com.bytedance.jedi.model.guava.base;

/**
 * A source of nanosecond time readings.
 */
public abstract class Ticker {
    private static final Ticker SYSTEM_TICKER = new Ticker() {
        @Override
        public long read() {
            return System.nanoTime();
        }
    };

    public abstract long read();

    public static Ticker systemTicker() {
        return SYSTEM_TICKER;
    }
}
