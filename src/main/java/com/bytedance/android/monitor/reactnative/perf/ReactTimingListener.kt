package com.bytedance.android.monitor.reactnative.perf

/**
 * The last load event that the page went through.
 */
class ReactTimingListener {
    var lastEvent: String? = null
}
