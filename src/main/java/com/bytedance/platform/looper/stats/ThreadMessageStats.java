/*
 * Mutable running totals for one thread: the message count plus summed CPU and wall milliseconds.
 */
package com.bytedance.platform.looper.stats;

/**
 * 线程message的统计。
 */
public final class ThreadMessageStats {
    public String threadName;

    public long cpuTime;

    public long wallTime;

    public int count;

    public ThreadMessageStats(String threadName) {
        this.threadName = threadName;
    }
}
