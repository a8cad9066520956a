/*
 * Lets the story recorder hear its fragment's lifecycle. Each method receives the fragment, and
 * the two creation events also receive a bundle that may be null.
 */
package com.ss.android.ugc.aweme.story.shootvideo.record

import android.os.Bundle
import androidx.fragment.app.Fragment

/** The story recorder's fragment events. */
interface LifeCycleCallback {
    fun onFragmentCreated(fragment: Fragment, bundle: Bundle?)

    fun onFragmentActivityCreated(fragment: Fragment, bundle: Bundle?)

    fun onFragmentStopped(fragment: Fragment)

    fun onFragmentStarted(fragment: Fragment)

    fun onFragmentDestroyed(fragment: Fragment)
}
