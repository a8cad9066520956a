/*
 * Lets a ViewGroup's direct children be walked with a for-loop: iterator() returns a new cursor
 * that reads children by index from the container. The cursor checks childCount afresh on every
 * hasNext(), so children added or removed mid-loop change what is visited. Removal through the
 * iterator is rejected.
 */
package com.ss.android.ugc.aweme.longvideov3.widget

import android.view.View
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

private class ChildViewIterable(val container: ViewGroup) : Iterable<View> {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun iterator(): Iterator<View> {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 136420)
        if (proxy.isSupported) {
            // A patched result must be a ChildViewIterator, or this cast throws.
            return proxy.result as ChildViewIterator
        }
        return ChildViewIterator(this)
    }

    private class ChildViewIterator(private val iterable: ChildViewIterable) : MutableIterator<View> {
        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Position of the next child to return. It starts at 0 and advances only in next().
         */
        var index = 0

        override fun hasNext(): Boolean {
            val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 136417)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            return index < iterable.container.childCount
        }

        override fun next(): View {
            val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 136418)
            if (proxy.isSupported) {
                return proxy.result as View
            }

            // There is no bounds check here, so callers must get true from hasNext() first.
            return iterable.container.getChildAt(index++)
        }

        override fun remove() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 136419).isSupported) {
                return
            }

            // Unless patched, this always throws, so the iterator never changes the container.
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }
}
