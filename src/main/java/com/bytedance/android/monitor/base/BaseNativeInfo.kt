package com.bytedance.android.monitor.base

/**
 * A record's payload of one kind (its event type), with the business tag of its page.
 */
abstract class BaseNativeInfo(val eventType: String) : NativeData {
    var bizTag: String = ""
}
