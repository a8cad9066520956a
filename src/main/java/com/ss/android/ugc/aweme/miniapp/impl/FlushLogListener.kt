/*
 * Singleton log-flush callback that flushes ALog synchronously each time a flush is requested.
 */
package com.ss.android.ugc.aweme.miniapp.impl

import com.bytedance.apm.callback.LogFlushCallback
import com.ss.android.agilelogger.ALog

object FlushLogListener : LogFlushCallback {
    override fun flush() {
        ALog.syncFlush()
    }
}
