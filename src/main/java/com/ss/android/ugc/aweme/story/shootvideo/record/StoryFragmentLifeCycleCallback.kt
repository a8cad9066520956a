/*
 * Passes FragmentManager lifecycle events on to the LifeCycleCallback given at construction. It
 * forwards the fragment, and the saved-state bundle where there is one, but drops the
 * FragmentManager. Each override first offers the call to PatchProxy and skips forwarding when a
 * patch handles it. Events arrive only after this object is registered with a FragmentManager,
 * which this class does not do itself.
 */
package com.ss.android.ugc.aweme.story.shootvideo.record

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Events not overridden here, such as resumed or paused, keep the base class handling and never
 * reach lifeCycleCallback.
 */
class StoryFragmentLifeCycleCallback(private val lifeCycleCallback: LifeCycleCallback) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentCreated(fragmentManager: FragmentManager, fragment: Fragment, bundle: Bundle?) {
        // The bundle may be null, for example when there is no saved state, and is passed on
        // unchanged.
        if (PatchProxy.proxy(arrayOf(fragmentManager, fragment, bundle), this, changeQuickRedirect, false, 190012).isSupported) {
            return
        }
        this.lifeCycleCallback.onFragmentCreated(fragment, bundle)
    }

    override fun onFragmentActivityCreated(fragmentManager: FragmentManager, fragment: Fragment, bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf(fragmentManager, fragment, bundle), this, changeQuickRedirect, false, 190015).isSupported) {
            return
        }
        this.lifeCycleCallback.onFragmentActivityCreated(fragment, bundle)
    }

    override fun onFragmentStopped(fragmentManager: FragmentManager, fragment: Fragment) {
        if (PatchProxy.proxy(arrayOf(fragmentManager, fragment), this, changeQuickRedirect, false, 190013).isSupported) {
            return
        }
        this.lifeCycleCallback.onFragmentStopped(fragment)
    }

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        if (PatchProxy.proxy(arrayOf(fm, f), this, changeQuickRedirect, false, 190014).isSupported) {
            return
        }
        this.lifeCycleCallback.onFragmentStarted(f)
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        if (PatchProxy.proxy(arrayOf(fm, f), this, changeQuickRedirect, false, 190011).isSupported) {
            return
        }
        this.lifeCycleCallback.onFragmentDestroyed(f)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
