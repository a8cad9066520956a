package com.bytedance.bdp.appbase.base.thread;

/** Runs a runnable somewhere. */
public interface Scheduler {
    void execute(Runnable runnable);
}
