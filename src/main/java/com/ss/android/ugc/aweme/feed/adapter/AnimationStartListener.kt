/*
 * Swaps the feed card's live indicators when an animation begins: the live tag is shown and the
 * live layout, if the adapter has one, is hidden.
 */
package com.ss.android.ugc.aweme.feed.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AnimationStartListener(private val feedAdapter: FeedAdapter) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        // When the patch proxy reports the call as handled, neither visibility change is made.
        if (PatchProxy.proxy(arrayOf(animation), this, patchRedirect, false, 99187).isSupported) return
        feedAdapter.liveTag.visibility = View.VISIBLE
        feedAdapter.liveLayout?.visibility = View.GONE
    }

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
