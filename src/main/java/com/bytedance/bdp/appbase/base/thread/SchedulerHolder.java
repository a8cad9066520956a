/*
 * Holds one UiScheduler, created when this class is first initialized.
 */
package com.bytedance.bdp.appbase.base.thread;

final class SchedulerHolder {

    static final Scheduler scheduler = new UiScheduler();

}
