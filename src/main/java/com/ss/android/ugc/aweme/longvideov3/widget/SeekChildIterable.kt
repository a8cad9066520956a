/*
 * Walks a ViewGroup's direct children by index in the same way as ChildViewIterable, but is
 * visible within the module. Each iterator() call yields an independent cursor starting at the
 * first child. hasNext() compares against the container's current childCount, so changes to the
 * children during a loop affect the walk. The iterator cannot remove children.
 */
package com.ss.android.ugc.aweme.longvideov3.widget

import android.view.View
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class SeekChildIterable(val container: ViewGroup) : Iterable<View> {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun iterator(): Iterator<View> {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 136436)
        if (proxy.isSupported) {
            // The cast requires a patched result of type SeekChildIterator.
            return proxy.result as SeekChildIterator
        }
        return SeekChildIterator(this)
    }

    private class SeekChildIterator(private val iterable: SeekChildIterable) : MutableIterator<View> {
        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Index of the child next() will return. It is never reset, so a cursor can be used only
         * once.
         */
        var index = 0

        override fun hasNext(): Boolean {
            val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 136433)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            return index < iterable.container.childCount
        }

        override fun next(): View {
            val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 136434)
            if (proxy.isSupported) {
                return proxy.result as View
            }

            // Reads, then increments. Calling next() past childCount passes an out-of-range index
            // to getChildAt.
            return iterable.container.getChildAt(index++)
        }

        override fun remove() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 136435).isSupported) {
                return
            }

            // The iterator is read-only: the unpatched path always throws.
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }
}
