package com.ss.android.ugc.cut_imageloader_fresco_dmt

import java.lang.ref.WeakReference

/**
 * A map key that holds its view weakly; two keys are equal while they hold the same view.
 */
class WeakImageViewKey<T : Any>(view: T) {
    val reference = WeakReference(view)
    private val hash = System.identityHashCode(view)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val view = reference.get() ?: return false
        return other is WeakImageViewKey<*> && other.reference.get() === view
    }

    override fun hashCode(): Int = hash
}
