/*
 * Supplies the single shared UiScheduler kept in SchedulerHolder.
 */
package com.bytedance.bdp.appbase.base.thread;

final class DefaultSchedulerSupplier implements SchedulerSupplier {
    @Override
    public final Scheduler getScheduler() {
        return SchedulerHolder.scheduler;
    }
}
