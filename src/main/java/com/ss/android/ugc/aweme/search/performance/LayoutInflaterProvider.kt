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
}
