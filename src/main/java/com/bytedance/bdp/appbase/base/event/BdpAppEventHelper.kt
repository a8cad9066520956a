/*
 * Turns an AppInfo into the common key-value parameters shared by analytics events, and reports
 * meta request start and result events. getCommonParams gathers the values,
 * combineCommonParamsToJson copies them into a caller's JSONObject and then adds extra fields
 * taken from the scheme, and getCommonParamsJSON does the same into a fresh object. The two
 * request helpers build a named event through BdpAppEvent's builder, add launch_from only when it
 * is non-empty, and flush it.
 */
package com.bytedance.bdp.appbase.base.event

import android.text.TextUtils
import com.bytedance.bdp.appbase.base.launchcache.RequestType
import com.bytedance.bdp.appbase.core.AppInfo
import com.bytedance.bdp.bdpbase.util.MicroSchemaEntity
import org.json.JSONException
import org.json.JSONObject

object BdpAppEventHelper {

    /**
     * Returns "" for both null and empty input, so the keys mapped through it never hold null; any
     * other string passes through unchanged.
     */
    private fun emptyIfNull(value: String?): String? {
        return if (TextUtils.isEmpty(value)) {
            ""
        } else {
            value
        }
    }

    @JvmStatic
    fun combineCommonParamsToJson(info: AppInfo?, json: JSONObject) {
        // Null info leaves json unchanged.
        if (info != null) {
            val params = getCommonParams(info)
            for (key in params.keys) {
                // Null values, which can only come from unique_id or tech_type, are written as ""
                // so the key is still present in json.
                val value: Any = params[key] ?: ""
                try {
                    json.put(key, value)
                } catch (e: JSONException) {
                }
            }
            // Scheme extras are copied after the common params, so an event_extra key such as
            // mp_name replaces the common value already in json.
            val schemeInfo = info.schemeInfo
            if (schemeInfo != null) {
                val customFields = schemeInfo.customFields
                if (customFields != null) {
                    // extra should hold a JSON string; for example {"event_extra":{"k":1}} adds
                    // k=1 to json.
                    val extraStr = customFields["extra"]
                    if (extraStr != null) {
                        try {
                            // Malformed extra JSON is ignored; common params already written stay
                            // in json.
                            val extraJson = JSONObject(extraStr.toString())
                            // Only the event_extra object is copied and the other fields of extra
                            // are skipped; if event_extra is missing or is not an object, nothing
                            // is added.
                            val eventExtraJson = extraJson.optJSONObject("event_extra")
                            if (eventExtraJson != null) {
                                for (eventKey in eventExtraJson.keys()) {
                                    json.put(eventKey, eventExtraJson.get(eventKey))
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }

    @JvmStatic
    fun getCommonParamsJSON(info: AppInfo?): JSONObject {
        val json = JSONObject()
        combineCommonParamsToJson(info, json)
        return json
    }

    /**
     * Returns an empty map for null info; otherwise it holds twelve fixed keys, plus
     * _param_for_special only when the scheme has a host.
     */
    fun getCommonParams(info: AppInfo?): MutableMap<String, Any?> {
        val param = HashMap<String, Any?>()
        if (info != null) {
            param["unique_id"] = info.uniqueId
            param["mp_id"] = emptyIfNull(info.appId)
            param["mp_version"] = emptyIfNull(info.version)
            param["mp_gid"] = emptyIfNull(info.ttid)
            param["mp_name"] = emptyIfNull(info.appName)
            param["launch_from"] = emptyIfNull(info.launchFrom)
            param["scene"] = emptyIfNull(info.scene)
            param["sub_scene"] = emptyIfNull(info.subScene)
            param["bdp_log"] = emptyIfNull(info.bdpLog)
            param["location"] = emptyIfNull(info.location)
            param["biz_location"] = emptyIfNull(info.bizLocation)
            param["tech_type"] = info.type
            val schemeEntity = info.schemeInfo
            // Any non-null host other than MICROGAME is tagged micro_app; with no scheme or no
            // host the key is left out.
            if (schemeEntity != null && schemeEntity.host != null) {
                if (schemeEntity.host == MicroSchemaEntity.Host.MICROGAME) {
                    param["_param_for_special"] = BdpAppEventConstant.MICRO_GAME
                } else {
                    param["_param_for_special"] = BdpAppEventConstant.MICRO_APP
                }
            }
        }
        return param
    }

    fun mpMetaRequestResult(
        appInfo: AppInfo,
        requestType: RequestType,
        requestHost: String?,
        resultType: String,
        duration: Long,
        fromProcess: Int,
        errMsg: String
    ) {
        // request_host and error_msg are added as given, even when null or empty.
        val event = BdpAppEvent.builder("mp_meta_request_result", appInfo)
                .kv("request_type", requestType)
                .kv("request_host", requestHost)
                .kv("result_type", resultType)
                .kv("duration", duration)
                .kv("from_process", fromProcess)
                .kv("error_msg", errMsg)
        // launch_from is added only when non-empty, so an empty value leaves the key off this
        // event.
        if (!TextUtils.isEmpty(appInfo.launchFrom)) {
            event.kv("launch_from", appInfo.launchFrom)
        }
        // Flushing comes last so the event carries every pair, including the optional launch_from.
        event.flush()
    }

    fun mpMetaRequestStart(appInfo: AppInfo, requestType: RequestType) {
        // Same shape as mpMetaRequestResult, but with only request_type and the optional
        // launch_from.
        val event = BdpAppEvent.builder("mp_meta_request_start", appInfo)
                .kv("request_type", requestType)
        if (!TextUtils.isEmpty(appInfo.launchFrom)) {
            event.kv("launch_from", appInfo.launchFrom)
        }
        event.flush()
    }

}
