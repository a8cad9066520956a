/*
 * Supplies a new BackgroundAnimator each time it is invoked, built from the holder's host activity
 * and an IsFirstItemCheck bound to the same holder.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.ui.background.BackgroundAnimator

class BackgroundLazyLoader(private val holder: SearchMovieViewHolder) : Function0<BackgroundAnimator> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): BackgroundAnimator {
        // If a Robust patch reports that it supports this call, the patch's result is returned and
        // no animator is built here.
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 87446)
        return if (proxy.isSupported) {
            proxy.result as BackgroundAnimator
        } else BackgroundAnimator(holder.getHostActivity(), IsFirstItemCheck(holder))
    }
}
