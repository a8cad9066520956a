/*
 * A Builder from one of the companion factories starts the JSON with errMsg, which joins the API
 * name and result with a colon. responseData copies keys into that same object, and build adds
 * errNo, if one was given, before wrapping it.
 */
package com.bytedance.bdp.appbase.service.protocol.api.entity

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject

/**
 * An API's answer to JS: {"errMsg": "<api>:ok"} or {"errMsg": "<api>:fail <reason>", "errNo": n},
 * with any response data beside it.
 */
class ApiCallbackData private constructor(val callbackDataJson: SandboxJsonObject) {
    class Builder private constructor(apiName: String, result: String, private val errNo: Int?) {
        private val json = SandboxJsonObject().put("errMsg", "$apiName:$result")

        fun responseData(data: SandboxJsonObject?): Builder {
            // Null data leaves the JSON unchanged; otherwise each key is copied with its value,
            // one by one.
            data?.keys()?.forEach { json.put(it, data.opt(it)) }
            return this
        }

        fun build(): ApiCallbackData {
            // Only the three-argument createFail sets errNo; createOk and the two-argument
            // createFail leave the key out entirely.
            errNo?.let { json.put("errNo", it) }
            return ApiCallbackData(json)
        }

        companion object {
            @JvmStatic
            fun createOk(apiName: String) = Builder(apiName, "ok", null)

            @JvmStatic
            fun createFail(apiName: String, reason: String, errNo: Int) = Builder(apiName, "fail $reason", errNo)

            @JvmStatic
            fun createFail(apiName: String, reason: String) = Builder(apiName, "fail $reason", null)
        }
    }

    override fun toString(): String = callbackDataJson.toString()
}
