package com.bytedance.sdk.bdlynx.base.monitor

/** One step of the SDK's init, reported as its own event when sent. */
class InitTracer private constructor(private val step: String) {
    fun send() = EventReporter.report(step)

    companion object {
        fun create(step: String) = InitTracer(step)
    }
}
