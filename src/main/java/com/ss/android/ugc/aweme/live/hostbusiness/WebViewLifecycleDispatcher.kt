package com.ss.android.ugc.aweme.live.hostbusiness

import android.app.Activity
import android.view.View
import com.ss.android.ugc.aweme.crossplatform.view.WebViewHost

/** Hands an outer lifecycle's events to a web page host, with the activity that shows it. */
object WebViewLifecycleDispatcher {
    private fun activityOf(host: WebViewHost): Activity? = (host as? View)?.context as? Activity

    fun onCreate(host: WebViewHost) {
        activityOf(host)?.let { host.onCreate(it) }
    }

    fun onResume(host: WebViewHost) {
        activityOf(host)?.let { host.onResume(it) }
    }

    fun onPause(host: WebViewHost) {
        activityOf(host)?.let { host.onPause(it) }
    }

    fun onDestroy(host: WebViewHost) {
        activityOf(host)?.let { host.onDestroy(it) }
    }
}
