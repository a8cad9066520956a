package com.bytedance.android.monitor.base

import org.json.JSONObject

/**
 * One record to send: the navigation part and the payload, with the fields of its envelope.
 */
abstract class MonitorDataBase : MonitorData() {
    abstract fun getNativeInfo(): BaseNativeInfo

    abstract fun getNativeCommon(): NativeCommon

    abstract fun getNativeCommonData(): NativeData

    abstract fun getNativeInfoData(): NativeData

    abstract fun getHeaderJson(): JSONObject?

    abstract fun getExtraJson(): JSONObject?

    abstract fun getBizTag(): String

    abstract fun getContainerType(): String

    abstract fun getUrl(): String?

    /** The record as sent: the payload's fields under "native_info", the navigation's under "native_base". */
    fun toJson(): JSONObject = JSONObject()
        .put("event_type", getNativeInfo().eventType)
        .put("bid", getBizTag())
        .put("native_base", getNativeCommonData().toJsonObject())
        .put("native_info", getNativeInfoData().toJsonObject())
}
