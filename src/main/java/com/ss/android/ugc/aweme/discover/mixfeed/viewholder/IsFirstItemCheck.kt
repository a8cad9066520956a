/*
 * Answers whether the holder has a movie and sits at adapter position 0. BackgroundLazyLoader
 * hands it to each BackgroundAnimator it builds.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class IsFirstItemCheck(private val holder: SearchMovieViewHolder) : Function0<Boolean> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 87445)
        return if (proxy.isSupported) {
            // Both conditions must hold, so a holder at position 0 with no movie yields false.
            proxy.result as Boolean
        } else holder.movie != null && holder.adapterPosition == 0
    }
}
