package com.ss.android.ugc.aweme.hybrid.monitor

import android.util.Log

/** Reports a hybrid monitor failure with its context to the log (tag HybridMonitor). */
open class ErrorReporter {
    open fun reportError(e: Throwable, message: String, extras: Map<String, String>) {
        Log.e("HybridMonitor", "$message $extras", e)
    }
}
