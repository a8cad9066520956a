package com.bytedance.ies.xbridge.factory

import com.bytedance.ies.xbridge.BridgeParams
import com.bytedance.ies.xbridge.PlatformType
import org.json.JSONObject

/** Builds a platform's parameter object from JSON. */
interface PlatformParamsFactory {
    fun isPlatformSupported(platformType: PlatformType): Boolean

    fun createParams(params: JSONObject): BridgeParams?
}
