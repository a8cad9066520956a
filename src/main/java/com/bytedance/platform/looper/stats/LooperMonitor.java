/*
 * Collects per-thread message timing for HandlerThreads by installing a message-logging Printer on
 * each watched thread's Looper. The Printer reads thread CPU time and wall time when a dispatch
 * line is printed. When the matching finish line arrives, it adds the differences to a
 * ThreadMessageStats entry in the shared statsByThread map, keyed by thread name.
 */
package com.bytedance.platform.looper.stats;

import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Printer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 用于监控Looper
 */
public final class LooperMonitor {

    /**
     * 监听Looper, 所有和这个Looper相关的都会被捕捉到
     *
     * @param thread 要监听的thread
     */
    public static void watch(HandlerThread thread) {
        if (!enabled) {
            return;
        }
        // The duplicate check uses List.contains, so passing the same thread twice installs only
        // one printer.
        if (!trackedThreads.contains(thread)) {
            trackedThreads.add(thread);
            watchInternal(thread);
        }
    }

    private static void watchInternal(final HandlerThread thread) {
        // A Looper holds a single logging Printer, so this replaces any printer already set on
        // that Looper.
        thread.getLooper().setMessageLogging(new Printer() {
            long dispatchCpuStart;
            long dispatchWallStart;
            long finishCpuEnd;
            long finishWallEnd;

            @Override
            public final void println(String x) {
                // Only lines starting with these two prefixes are handled; a dispatch reading
                // followed by a finish reading brackets one message.
                if (x.startsWith(">>>>> Dispatching")) {
                    dispatchCpuStart = SystemClock.currentThreadTimeMillis();
                    dispatchWallStart = SystemClock.elapsedRealtime();
                } else if (x.startsWith("<<<<< Finished")) {
                    finishCpuEnd = SystemClock.currentThreadTimeMillis();
                    finishWallEnd = SystemClock.elapsedRealtime();
                    String name = thread.getName();
                    // Entries are keyed by thread name, so two watched threads with the same name
                    // add into one stats object.
                    ThreadMessageStats stats = statsByThread.get(name);
                    if (stats == null) {
                        stats = new ThreadMessageStats(name);
                        statsByThread.put(name, stats);
                    }
                    ++stats.count;
                    // Example: a dispatch at CPU 100 and wall 5000 with a finish at CPU 104 and
                    // wall 5012 adds 4 ms CPU, 12 ms wall and one to the count.
                    stats.cpuTime += finishCpuEnd - dispatchCpuStart;
                    stats.wallTime += finishWallEnd - dispatchWallStart;
                }
            }
        });
    }

    private static List<ThreadPoolExecutor> trackedExecutors = new ArrayList<>();
    private static List<HandlerThread> trackedThreads = new ArrayList<>();
    /**
     * 监听到的线程统计信息
     */
    public static Map<String, ThreadMessageStats> statsByThread = new ConcurrentHashMap<>();
    private static Map<ThreadPoolExecutor, Object> executorLocks = new ConcurrentHashMap<>();
    private static boolean initialized = false;
    private static boolean enabled = true;
}
