package com.ss.android.ugc.aweme.base.activity;

/** Receives a host activity's lifecycle callbacks. */
public interface ActivityLifecycleListener {
    default void onActivityResumed() {
    }

    default void onActivityPaused() {
    }

    default void onActivityDestroyed() {
    }
}
