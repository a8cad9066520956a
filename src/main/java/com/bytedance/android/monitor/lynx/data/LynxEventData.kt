/*
 * Combines a NativeCommon and a BaseNativeInfo into one MonitorDataBase, returning each both as
 * its own type and as NativeData. The biz tag comes from the info and the container type from the
 * common part, while header and extra JSON are always null.
 */
package com.bytedance.android.monitor.lynx.data

import com.bytedance.android.monitor.base.BaseNativeInfo
import com.bytedance.android.monitor.base.MonitorDataBase
import com.bytedance.android.monitor.base.NativeCommon
import com.bytedance.android.monitor.base.NativeData
import org.json.JSONObject

class LynxEventData(
    private val nativeCommon: NativeCommon,
    private val nativeInfo: BaseNativeInfo
) : MonitorDataBase() {

    private var url: String? = null

    override fun getNativeInfo(): BaseNativeInfo {
        return nativeInfo
    }

    override fun getNativeCommon(): NativeCommon {
        return nativeCommon
    }

    override fun getNativeCommonData(): NativeData {
        return nativeCommon
    }

    override fun getNativeInfoData(): NativeData {
        return nativeInfo
    }

    override fun getHeaderJson(): JSONObject? {
        return null
    }

    override fun getExtraJson(): JSONObject? {
        return null
    }

    override fun getBizTag(): String {
        return nativeInfo.bizTag
    }

    override fun getContainerType(): String {
        return nativeCommon.containerType
    }

    /**
     * Returns this object's own url field, not the url held by nativeCommon.
     */
    override fun getUrl(): String? {
        return url
    }
}
