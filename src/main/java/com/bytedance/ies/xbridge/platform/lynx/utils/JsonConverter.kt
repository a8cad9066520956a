/*
 * Recursively copies org.json objects and arrays into Lynx JavaOnlyMap and JavaOnlyArray values,
 * choosing each put or push by the value's runtime type. Only toWritableMap is public; it and
 * toWritableArray call each other for nested containers, so recursion goes as deep as the input
 * nests.
 */
package com.bytedance.ies.xbridge.platform.lynx.utils

import com.lynx.react.bridge.JavaOnlyArray
import com.lynx.react.bridge.JavaOnlyMap
import com.lynx.react.bridge.WritableArray
import com.lynx.react.bridge.WritableMap
import org.json.JSONArray
import org.json.JSONObject

object JsonConverter {
  @JvmStatic
  private fun toWritableArray(jsonArray: JSONArray): WritableArray {
    val ja = JavaOnlyArray()
    for (i in 0 until jsonArray.length()) {
      when (val value = jsonArray[i]) {
        is JSONObject -> {
          ja.pushMap(toWritableMap(value))
        }
        is JSONArray -> {
          ja.pushArray(toWritableArray(value))
        }
        is Boolean -> {
          ja.pushBoolean(value)
        }
        is Int -> {
          // Int is the only numeric type kept as an integer; Long, Float and Double all become
          // doubles.
          ja.pushInt(value)
        }
        is Long -> {
          // Widening to double loses precision above 2^53, e.g. 9007199254740993 is stored as
          // 9007199254740992.
          ja.pushDouble(value.toDouble())
        }
        is Float -> {
          ja.pushDouble(value.toDouble())
        }
        is Double -> {
          ja.pushDouble(value)
        }
        is String -> {
          ja.pushString(value)
        }
        else -> {
          // Any other type, such as JSONObject.NULL, is stored as its toString text, so a JSON
          // null becomes the string "null".
          ja.pushString(value.toString())
        }
      }
    }

    return ja
  }

  @JvmStatic
  fun toWritableMap(jsonObject: JSONObject): WritableMap {
    val jo = JavaOnlyMap()
    val iterator = jsonObject.keys()
    while (iterator.hasNext()) {
      val key = iterator.next() as String
      when (val value = jsonObject[key]) {
        is JSONObject -> {
          jo.putMap(key, toWritableMap(value))
        }
        is JSONArray -> {
          jo.putArray(key, toWritableArray(value))
        }
        is Boolean -> {
          jo.putBoolean(key, value)
        }
        is Int -> {
          jo.putInt(key, value)
        }
        is Long -> {
          jo.putDouble(key, value.toDouble())
        }
        is Float -> {
          jo.putDouble(key, value.toDouble())
        }
        is Double -> {
          jo.putDouble(key, value)
        }
        is String -> {
          jo.putString(key, value)
        }
        else -> {
          // Same fallback as in arrays: a JSON null is stored as the string "null", not as a null
          // entry.
          jo.putString(key, value.toString())
        }
      }
    }
    return jo
  }
}
