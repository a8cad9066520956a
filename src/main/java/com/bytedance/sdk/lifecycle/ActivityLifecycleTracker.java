/*
 * Detects foreground and background switches by counting started activities. The first start from
 * zero tells listeners the app came to the foreground. The stop that brings the count back to zero
 * tells them it went to the background. The count is static, while each tracker keeps its own
 * listener list, which addListener creates on first use.
 */
package com.bytedance.sdk.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * 监听应用前后台切换
 */
final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private ArrayList<LifecycleListener> listeners;
    /**
     * Static, so every tracker instance shares one count.
     */
    private static int activeCount;

    interface LifecycleListener {
        void onForeground();
        void onBackground();
    }

    private void notifyListeners(boolean isBackground) {
        // Nothing happens until a listener has been added; null entries in the list are skipped.
        if (listeners == null || listeners.size() <= 0) {
            return;
        }
        for (LifecycleListener listener : listeners) {
            if (listener == null) {
                continue;
            }
            if (isBackground) {
                listener.onBackground();
            }else {
                listener.onForeground();
            }
        }
    }

    final void addListener(LifecycleListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        //ignore
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Example: A starts (0 to 1, foreground), B starts (1 to 2, no call), A stops (2 to 1), B
        // stops (1 to 0, background).
        if (activeCount == 0) {
            notifyListeners(false);
        }
        activeCount++;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        //ignore
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        //ignore
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        activeCount--;
        if (activeCount == 0) {
            notifyListeners(true);
        }
        // A stop with no matching start drives the count to -1 without notifying. Resetting it to
        // 0 lets the next start still report foreground.
        if (activeCount < 0) {
            activeCount = 0;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        //ignore
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        //ignore
    }
}
