package com.ss.android.ugc.aweme.search.performance

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates search cards; whether layouts are inflated ahead of time (off by default). */
object LayoutInflaterProvider {
    @JvmStatic
    fun isEnabled(): Boolean = PerformanceFlagProvider()

    @JvmStatic
    fun inflate(parent: ViewGroup, layoutId: Int): View =
        LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

    /** This provider, for the callers that ask for its instance. */
    @JvmStatic
    val instance: LayoutInflaterProvider get() = this

    /** The short form that the card adapters call. */
    object InflaterUtils {
        @JvmStatic
        fun inflate(parent: ViewGroup, layoutId: Int): View = LayoutInflaterProvider.inflate(parent, layoutId)
    }
}
