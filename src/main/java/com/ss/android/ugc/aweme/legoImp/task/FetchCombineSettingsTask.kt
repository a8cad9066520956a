package com.ss.android.ugc.aweme.legoImp.task

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.bytedance.bdp.appbase.base.settings.BdpAppSettings
import com.ss.android.common.applog.TeaAgent
import com.ss.android.deviceregister.DeviceRegisterManager
import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.setting.SettingManager
import com.ss.android.ugc.aweme.thread.ExecutorHolder
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * After the start: registers the device (the device-register SDK's id, handed to the analytics
 * SDK), then fetches the app's server settings for it from the API host and hands them to
 * SettingManager on the main thread; the mini-app platform's settings are fetched by BdpAppSettings
 * (when its kept ones are an hour old).
 */
class FetchCombineSettingsTask : BootFinishTask() {
    override fun run(context: Context?) {
        if (TeaAgent.getServerDeviceId().isEmpty()) {
            TeaAgent.onDeviceRegistered(DeviceRegisterManager.getDeviceId())
        }
        val deviceId = TeaAgent.getServerDeviceId()
        val main = Handler(Looper.getMainLooper())
        ExecutorHolder.ioExecutor().execute {
            val settings = try {
                fetch(deviceId)
            } catch (e: Exception) {
                Log.w(TAG, "settings not fetched", e)
                null
            }
            if (settings != null) {
                main.post { SettingManager.inst().onSettingsFetched(settings.toString()) }
            }
        }
        BdpAppSettings.getInstance().getSettingsModel(context, HashMap())
    }

    /** The "settings" of a successful answer ({"message":"success","data":{"settings":{...}}}), else null. */
    private fun fetch(deviceId: String): JSONObject? {
        val url = Uri.parse(Api.BASE_URL + SETTINGS_PATH).buildUpon()
            .appendQueryParameter("caller_name", CALLER_NAME)
            .appendQueryParameter("device_id", deviceId)
            .build().toString()
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                return null
            }
            val answer = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            return if (answer.optString("message") == "success") answer.getJSONObject("data").getJSONObject("settings") else null
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        private const val TAG = "FetchSettings"
        const val SETTINGS_PATH = "/service/settings/v3/"
        const val CALLER_NAME = "aweme"
    }
}
