package com.ss.android.ugc.aweme.discover.presenter

/** A running search request that can be called off. */
interface CancelListener {
    fun cancel()
}
