package com.ss.android.ugc.aweme.crossplatform.nativeplatform

/** The native (non-web) platform of a cross-platform page: its pages are the app's own views. */
class NativePlatform {
    /** Native pages have no engine to load. */
    fun isReady(): Boolean = true
}
