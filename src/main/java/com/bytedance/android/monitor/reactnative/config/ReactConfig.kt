package com.bytedance.android.monitor.reactnative.config

import com.bytedance.android.monitor.webview.WebMonitor

/**
 * A React Native page's monitor settings: where its records go and its business tag.
 */
class ReactConfig(val monitor: WebMonitor?, val bizTag: String)
