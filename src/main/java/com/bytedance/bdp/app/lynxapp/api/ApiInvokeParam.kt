/*
 * Wraps a Lynx ReadableMap of API arguments so callers can read one value or the whole map as
 * JSON. Nested Lynx maps and arrays are turned recursively into JSONObject and JSONArray. The full
 * conversion is built lazily once and cached in jsonData, which backs both getParam's fallback and
 * toJson.
 */
package com.bytedance.bdp.app.lynxapp.api

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject
import com.bytedance.bdp.appbase.base.log.BdpLogger
import com.bytedance.bdp.appbase.service.protocol.api.config.IApiInvokeParam
import com.lynx.react.bridge.JavaOnlyMap
import com.lynx.react.bridge.ReadableArray
import com.lynx.react.bridge.ReadableMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ApiInvokeParam internal constructor(private val params: ReadableMap?) : IApiInvokeParam {
  private var jsonData: JSONObject? = null

  /**
   * Recursive: {a: [1, {b: 2}]} becomes a JSONObject whose "a" is a JSONArray holding 1 and a
   * JSONObject. Scalars and null pass through unchanged.
   */
  private fun convertToJson(value: Any?): Any? {
    if (value is ReadableMap) {
      val hashMap = value.toHashMap()
      val jsonObject = JSONObject()
      if (hashMap != null) {
        for (key in hashMap.keys) {
          jsonObject.put(key, convertToJson(hashMap[key]))
        }
      }
      return jsonObject
    }
    if (value is ReadableArray) {
      val arrayList = value.toArrayList()
      val jsonArray = JSONArray()
      if (arrayList != null) {
        var i = 0
        while (i < arrayList.size) {
          jsonArray.put(convertToJson(arrayList[i]))
          i++
        }
      }
      return jsonArray
    }
    return value
  }

  /**
   * Checked twice under the instance lock so concurrent callers build jsonData once. A null params
   * or a JSONException leaves an empty JSONObject.
   */
  private fun ensureJsonData() {
    if (jsonData == null) {
      synchronized(this) {
        if (jsonData == null) {
          try {
            jsonData = (convertToJson(params) as? JSONObject) ?: JSONObject()
          } catch (e: JSONException) {
            jsonData = JSONObject()
            BdpLogger.e(TAG, "initJsonData", e)
          }
        }
      }
    }
  }

  override fun <T> getParam(key: String): T? {
    val result = (params as JavaOnlyMap?)?.get(key)
    val convertResult = convertToJson(result)
    if (convertResult != null) {
      return convertResult as T?
    }
    ensureJsonData()
    val value = jsonData!!.opt(key)
    // JSON null is reported as a Kotlin null, the same as an absent key.
    if (value === JSONObject.NULL) {
      return null
    }
    return value as T?
  }

  override fun toJson(): SandboxJsonObject {
    ensureJsonData()
    return SandboxJsonObject(jsonData)
  }

  companion object {
    private const val TAG = "LynxApiInvokeParam"

  }



}
