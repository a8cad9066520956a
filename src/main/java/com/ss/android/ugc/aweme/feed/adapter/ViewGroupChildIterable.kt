/*
 * Lets a for loop walk a ViewGroup's direct children. Each iterator() call returns a new
 * ViewGroupChildIterator with its own position, so separate loops never share progress.
 */
package com.ss.android.ugc.aweme.feed.adapter

import android.view.View
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class ViewGroupChildIterable(val viewGroup: ViewGroup) : Iterable<View> {
    override fun iterator(): Iterator<View> {
        // If a patch handles this call, it must return a ViewGroupChildIterator or the cast
        // throws.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 98845)
        if (result.isSupported) {
            return result.result as ViewGroupChildIterator
        }
        return ViewGroupChildIterator(this)
    }

    companion object {
        // Hotfix redirect installed by Robust
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
