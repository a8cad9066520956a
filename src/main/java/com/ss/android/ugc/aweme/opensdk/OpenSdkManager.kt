package com.ss.android.ugc.aweme.opensdk

import org.json.JSONException
import org.json.JSONObject

/** The open platform's apps as videos name them (an open-platform anchor's data). */
class OpenSdkManager private constructor() {
    /** An open-platform app: its base info. */
    class AppInfo(private val baseInfo: BaseInfo) {
        fun getBaseInfo(): BaseInfo = baseInfo
    }

    /** An app's name. */
    class BaseInfo(private val appName: String?) {
        fun getAppName(): String? = appName
    }

    /** The app that an open-platform anchor's data (JSON with app_name) names; null when it names none. */
    fun getAppInfo(anchorExtra: String): AppInfo? = try {
        val json = JSONObject(anchorExtra)
        json.optString("app_name").takeIf { it.isNotEmpty() }?.let { AppInfo(BaseInfo(it)) }
    } catch (e: JSONException) {
        null
    }

    companion object {
        @JvmStatic
        val instance = OpenSdkManager()
    }
}
