package com.bytedance.bdp.serviceapi.hostimpl.ad.entity

import org.json.JSONObject

/**
 * An ad landing page to open, from the JS call: with a type it opens the schema; without one, its
 * data (the ad's links) is required.
 */
class AdSiteOpenModel private constructor(private val json: JSONObject) {
    @JvmField val type: String? = json.optString("type").ifEmpty { null }
    @JvmField val schema: String? = json.optString("schema").ifEmpty { null }

    fun getDataJson(): JSONObject? = json.optJSONObject("data")

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject): AdSiteOpenModel = AdSiteOpenModel(json)
    }
}
