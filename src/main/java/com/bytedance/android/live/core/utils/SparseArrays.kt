package com.bytedance.android.live.core.utils

import android.util.SparseArray
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * Returns a [Sequence] of the values contained in this [android.util.SparseArray].
 */
public fun <E> SparseArray<E>.valueSequence(): Sequence<E> {
    // If the hot-patch proxy reports support, its result replaces this body through an unchecked
    // cast.
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this), null, patchRedirect, true, 8002)
    if (result.isSupported) {
        return (result.result as Sequence<E>)
    } else return sequence {
        // Lazy: nothing is read until iteration, and size() is read once when the loop starts.
        // Values come in ascending key order.
        for (index in 0 until this@valueSequence.size()) {
            yield(this@valueSequence.valueAt(index))
        }
    }
}

/**
 * Returns an [Iterable] of the values contained in this [android.util.SparseArray].
 */
public fun <E> SparseArray<E>.valueIterable(): Iterable<E> {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this), null, patchRedirect, true, 7999)
    if (result.isSupported) {
        return (result.result as Iterable<E>)
    } else return object : Iterable<E> {
        override operator fun iterator(): Iterator<E> {
            // Each iterator() builds a new sequence, so the Iterable can be walked repeatedly and
            // shows current contents.
            return this@valueIterable.valueSequence().iterator()
        }
    }
}

// Hot-patch redirect, set from outside when a patch is loaded.
@JvmField
var patchRedirect: ChangeQuickRedirect? = null
