package com.bytedance.bdp.appbase.base.thread;

/** Supplies a scheduler. */
public interface SchedulerSupplier {
    Scheduler getScheduler();
}
