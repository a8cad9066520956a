package com.bytedance.android.monitor.base

import java.util.UUID

/**
 * The fields that every record of a page navigation shares: its id, URL, container type and the
 * time of the click that opened it.
 */
abstract class NativeCommon : MonitorData(), NativeData {
    var navigationId: String = UUID.randomUUID().toString()
    var url: String? = null
    var containerType: String = ""
    var clickStart: Long = 0
}
