/*
 * Keeps a static list of live activities in creation order. The list is filled by lifecycle
 * callbacks that track() registers on the Application, and only the created and destroyed events
 * change it. getValidTopActivity() walks the list from the newest end and skips activities that
 * are already finishing. track() must run before activities are created for them to be listed.
 * Each call registers another set of callbacks, so a second call would list every new activity
 * twice.
 */
package com.ss.android.ugc.aweme.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's open activities, oldest first: the app's init has every created activity added and
 * every destroyed one removed.
 */
public final class ActivityStack {
    /**
     * Copy-on-write, so readers on other threads can walk the list without locking against the
     * callbacks' adds and removes.
     */
    public static final List<Activity> sActivityStack = new CopyOnWriteArrayList<>();

    private ActivityStack() {
    }

    public static void track(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sActivityStack.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                sActivityStack.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** The newest activity that is not finishing, or null. */
    public static Activity getValidTopActivity() {
        // For example, with [A, B, C] where C is finishing, the result is B. An empty list, or one
        // where every activity is finishing, ends the loop and returns null.
        for (int i = sActivityStack.size() - 1; i >= 0; i--) {
            Activity activity = sActivityStack.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }
}
