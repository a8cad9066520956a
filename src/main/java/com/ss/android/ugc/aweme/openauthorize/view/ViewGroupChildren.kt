/*
 * Exposes a ViewGroup's children as a read-only Iterable, so for-loops and collection operators
 * can walk them. Each iterator call builds a fresh ChildIterator that reads the group live through
 * its owner, moving an index from zero up to the current child count. Every method first asks
 * PatchProxy whether a registered patch handles it; when the result reports isSupported, the
 * patch's result is used instead of the method body.
 */
package com.ss.android.ugc.aweme.openauthorize.view

import android.view.View
import android.view.ViewGroup

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class ViewGroupChildren(private val group: ViewGroup) : Iterable<View> {

    override fun iterator(): Iterator<View> {
        var proxyResult: PatchProxyResult? = PatchProxy.proxy(arrayOfNulls(0), this, redirect, false, 146728)
        if (proxyResult?.isSupported ?: false) {
            return (proxyResult!!.result as ChildIterator)
        }
        return ChildIterator(this)
    }

    /**
     * Holds only a cursor and no snapshot, so children added or removed during iteration change
     * what later calls see.
     */
    private class ChildIterator(private val owner: ViewGroupChildren) : MutableIterator<View> {
        private var index = 0
        override fun hasNext(): Boolean {
            var proxyResult: PatchProxyResult? = PatchProxy.proxy(arrayOfNulls(0), this, ChildIterator.redirect, false, 146725)
            if (proxyResult?.isSupported ?: false) {
                return (proxyResult!!.result as Boolean)
            }
            // The child count is read again on every call, so a group with zero children ends
            // iteration at once.
            return index < owner.group.childCount
        }

        override fun next(): View {
            var proxyResult: PatchProxyResult? = PatchProxy.proxy(arrayOfNulls(0), this, ChildIterator.redirect, false, 146726)
            if (proxyResult?.isSupported ?: false) {
                return (proxyResult!!.result as View)
            }
            return owner.group.getChildAt(index++)
        }

        override fun remove() {
            var proxyResult: PatchProxyResult? = PatchProxy.proxy(arrayOfNulls(0), this, ChildIterator.redirect, false, 146727)
            if (proxyResult?.isSupported ?: false) {
                return
            }
            // Removal is refused unless a patch handles it, which keeps the collection read-only.
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }

        companion object {
            var redirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        var redirect: ChangeQuickRedirect? = null
    }
}
