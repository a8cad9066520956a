/*
 * Turns lifecycle events into calls on its StubActivityCallbacks base. Each annotated handler runs
 * when the observed lifecycle reaches create, start, resume, pause, stop or destroy, and passes
 * the stored activity to the matching callback whose name ends in 2. Nothing is forwarded until
 * activity is set and the delegate has been added as an observer of a lifecycle. While activity is
 * null, every event is dropped.
 */
package com.ss.android.ugc.aweme.bullet.module.base

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.ies.bullet.ui.common.StubActivityCallbacks
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CommonBizActivityDelegate : StubActivityCallbacks(), LifecycleObserver {
    /**
     * Read when each event arrives rather than when the delegate is added, so setting it late
     * skips earlier events and clearing it stops all further forwarding.
     */
    var activity: Activity? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // When PatchProxy reports the call as handled, the event is not forwarded; every handler
        // begins with the same check.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 59246).isSupported) {
            return
        }
        // The second argument to onCreate2 is always null here.
        activity?.let { it ->
            onCreate2(it, null)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 59247).isSupported) {
            return
        }
        // Forwards the destroy but keeps the activity reference; the delegate never clears the
        // field itself.
        activity?.let { it ->
            onDestroy2(it)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 59248).isSupported) {
            return
        }
        activity?.let { it ->
            onPause2(it)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 59245).isSupported) {
            return
        }
        activity?.let { it ->
            onResume2(it)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 59244).isSupported) {
            return
        }
        activity?.let { it ->
            onStart2(it)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 59243).isSupported) {
            return
        }
        activity?.let { it ->
            onStop2(it)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
