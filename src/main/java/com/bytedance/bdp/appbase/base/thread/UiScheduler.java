/*
 * Scheduler that posts each runnable to the UI thread through BdpThreadUtil.
 */
package com.bytedance.bdp.appbase.base.thread;

/**
 * ui调度器
 */
final class UiScheduler implements Scheduler {

    @Override
    public final void execute(Runnable runnable) {
        BdpThreadUtil.runOnUIThread(runnable);
    }
}
