/*
 * Builds bridge parameters for the LYNX platform type only, turning a JSONObject into a Lynx
 * writable map wrapped in LynxParams.
 */
package com.bytedance.ies.xbridge.platform.lynx

import com.bytedance.ies.xbridge.BridgeParams
import com.bytedance.ies.xbridge.PlatformType
import com.bytedance.ies.xbridge.factory.PlatformParamsFactory
import com.bytedance.ies.xbridge.platform.lynx.utils.JsonConverter
import com.bytedance.ies.xbridge.platform.lynx.utils.LynxParams
import org.json.JSONObject

class LynxBridgeAdapter : PlatformParamsFactory {

  override fun isPlatformSupported(platformType: PlatformType): Boolean {
    return platformType == PlatformType.LYNX
  }

  override fun createParams(params: JSONObject): BridgeParams? {
    // Nested objects and arrays are converted recursively by JsonConverter; this never returns
    // null, although the type allows it.
    return LynxParams(JsonConverter.toWritableMap(params))
  }
}
