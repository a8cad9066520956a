package com.ss.android.ugc.aweme.commercialize.utils.router

import android.content.Context

/** Opens the ad's deep link like OpenUrlHandler, and tells the caller when it opened. */
class CallbackOpenUrlHandler(context: Context, private val onOpened: () -> Unit) : OpenUrlHandler(context) {
    override fun onExecuted(result: Boolean, params: AdDownloadParams) {
        if (result) {
            onOpened()
        }
    }
}
