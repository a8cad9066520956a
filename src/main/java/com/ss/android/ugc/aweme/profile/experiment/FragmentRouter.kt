/*
 * Declares how callers build an AbsFragment from an optional activity, optional arguments and a
 * required type string, then show it, hide it, and ask whether it is shown, visible or added.
 */
package com.ss.android.ugc.aweme.profile.experiment

import android.app.Activity
import android.os.Bundle

import com.bytedance.ies.uikit.base.AbsFragment

interface FragmentRouter {
    fun createFragment(activity: Activity?, args: Bundle?, type: String): AbsFragment

    fun showFragment(fragment: AbsFragment)

    /**
     * The runnable is handed over together with the fragment to show.
     */
    fun showFragmentThen(fragment: AbsFragment, runnable: Runnable)

    fun showFragmentWithTag(fragment: AbsFragment, tag: String)

    fun hideFragment(fragment: AbsFragment)

    fun isFragmentShown(fragment: AbsFragment): Boolean

    fun isFragmentVisible(fragment: AbsFragment): Boolean

    fun isFragmentAdded(fragment: AbsFragment): Boolean
}
