/*
 * Declares the abstract base for containers that show cross-platform web content inside an
 * activity. It observes the androidx lifecycle, listens to activity lifecycle events and fulfils
 * the CrossPlatformContainer contract. Configuration changes, back presses, results, resume, pause
 * and destroy are left for subclasses to handle.
 */
package com.ss.android.ugc.aweme.crossplatform.activity;

import android.content.Intent;
import android.content.res.Configuration;

import androidx.lifecycle.LifecycleObserver;

import com.ss.android.ugc.aweme.base.activity.ActivityLifecycleListener;
import com.ss.android.ugc.aweme.crossplatform.view.WebViewCallbacks;

public abstract class AbsActivityContainer implements LifecycleObserver, ActivityLifecycleListener, CrossPlatformContainer {
    protected abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void addLifecycleListener(ActivityLifecycleListener listener);

    public abstract void setFinishCallback(Runnable task);

    protected abstract boolean isContainerReady();

    protected abstract <T extends WebViewCallbacks> T findComponent(Class<T> cls);

    public abstract void onBackPressed();

    public abstract boolean handleOption(String key, int type);

    public abstract void setResult(int resultCode, Intent data);

    public abstract void onDestroy();

    public abstract void removeLifecycleListener(ActivityLifecycleListener listener);

    /**
     * Empty by default, so only subclasses that need this hook override it and the rest inherit a
     * no-op.
     */
    protected void onPreInit() {
    }

    protected abstract void onResume();

    protected abstract void onPause();
}
