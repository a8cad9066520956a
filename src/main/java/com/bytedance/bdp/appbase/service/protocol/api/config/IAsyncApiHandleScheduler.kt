package com.bytedance.bdp.appbase.service.protocol.api.config

/** Runs an async API's work where the runtime wants it. */
interface IAsyncApiHandleScheduler {
    fun scheduleHandle(asyncApiHandleRunnable: Runnable)
}
