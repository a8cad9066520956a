/*
 * Reads the wrapped ViewGroup's children one at a time through an index shared by hasNext and
 * next. Each of these methods first lets the patch redirect answer the call.
 */
package com.ss.android.ugc.aweme.feed.adapter

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class ViewGroupChildrenIterator(private val outer: ViewGroupChildrenIterable) : Iterator<View> {
    override fun hasNext(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 98846)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // The count is read again on each call, so an empty group ends the loop at once and
        // removals during the loop shorten the walk.
        return index < outer.viewGroup.childCount
    }

    private var index: Int = 0

    override fun next(): View {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 98847)
        if (result.isSupported) {
            return result.result as View
        }
        // Relies on hasNext being checked first; with 4 children this returns the children at
        // indices 0 through 3.
        return outer.viewGroup.getChildAt(index++)
    }

    companion object {
        // Hotfix redirect installed by Robust
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
