/*
 * Static shortcuts that look up BdpThreadService from BdpManager on every call and hand the
 * runnable to it. Every method except getThread therefore needs that service to be registered
 * first.
 */
package com.bytedance.bdp.appbase.base.thread;

import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.defaults.thread.BdpThreadService;

public class BdpThreadUtil {
    private static BdpThreadService getThreadService() {
        return BdpManager.getInst().getService(BdpThreadService.class);
    }

    public static boolean isUIThread() {
        return getThreadService().isUIThread();
    }

    public static void runOnUIThread(Runnable runnable) {
        getThreadService().runOnUIThread(runnable);
    }

    public static void runOnWorkIO(Runnable runnable) {
        getThreadService().runOnWorkerIO(runnable);
    }

    public static void runOnWorkThread(Runnable runnable) {
        getThreadService().runOnWorker(runnable);
    }

    /**
     * Only creates the thread; it is not started and does not go through the thread service.
     */
    public static Thread getThread(Runnable runnable, String threadName) {
        return new Thread(runnable, threadName);
    }

    public static void cancelUIRunnable(Runnable run) {
        getThreadService().cancelUIRunnable(run);
    }

    public static void runOnUIThread(Runnable run, long delayMillis) {
        getThreadService().runOnUIThread(run, delayMillis);
    }

    public static void runOnUIThread(Runnable run, boolean highPriority) {
        getThreadService().runOnUIThread(run, highPriority);
    }
}
