package com.ss.android.ugc.aweme.crossplatform.view

/** Told when a cross-platform page starts and finishes loading. */
interface LoadObserver {
    fun onLoadStart()

    fun onLoadFinish()
}
