package com.ss.android.ugc.aweme.bullet.utils

import android.os.Bundle
import org.json.JSONException
import org.json.JSONObject

/** Page parameters handed over as JSON, as a Bundle of strings. */
object BulletBundleUtils {
    @JvmStatic
    fun toBundle(json: String?): Bundle {
        val bundle = Bundle()
        val jsonObject = try {
            JSONObject(json ?: return bundle)
        } catch (e: JSONException) {
            return bundle
        }
        jsonObject.keys().forEach { bundle.putString(it, jsonObject.optString(it)) }
        return bundle
    }
}
