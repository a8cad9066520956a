/*
 * Hides a given TextView by setting it to GONE, which also frees its layout space.
 * StarRatingListener posts it to clear the rating tip after a delay.
 */
package com.ss.android.ugc.aweme.tools.subjectiveevaluation

import android.view.View
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HideTextRunnable(private val tv: TextView) : Runnable {

    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 196665).isSupported) {
            return
        }
        tv.visibility = View.GONE
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
