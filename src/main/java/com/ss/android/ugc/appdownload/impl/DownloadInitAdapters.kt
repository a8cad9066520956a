/*
 * Adapters that let the downloader's host callbacks reach the app. Each one wraps the shared
 * DownloadInitHelper and reads what init stored there (context, settings, init provider, event
 * sender) at call time. Permission checks and toasts use the helper's context when none is passed.
 * HTTP calls go through one okhttp client that every network factory shares. Because the fields
 * are read on each call, a callback that runs before init fills the helper sees nulls and returns
 * false or does nothing.
 */
package com.ss.android.ugc.appdownload.impl

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.widget.Toast
import com.ss.android.download.api.config.DownloadHostCallbacks
import com.ss.android.download.api.config.IHttpCallback
import com.ss.android.download.api.model.DownloadEventModel
import com.ss.android.socialbase.downloader.depend.IDownloadMonitorListener
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

// The adapters that hand the downloader's set-up what init gave to DownloadInitHelper.

class DownloadPermissionChecker(private val helper: DownloadInitHelper) : DownloadHostCallbacks.PermissionChecker {
    override fun hasPermission(context: Context?, permission: String): Boolean {
        // With neither a passed context nor the helper's, the permission counts as not granted.
        val c = context ?: helper.context ?: return false
        return c.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }
}

class DownloadEventLogger(private val helper: DownloadInitHelper) : DownloadHostCallbacks.EventLogger {
    override fun onEvent(model: DownloadEventModel) {
        Log.i("DownloadEventLogger", model.toString())
    }
}

class DownloadUIFactory(private val helper: DownloadInitHelper) : DownloadHostCallbacks.UIFactory {
    override fun showToast(context: Context?, message: String?) {
        // With no context at hand, the toast is dropped.
        val c = context ?: helper.context ?: return
        Toast.makeText(c, message, Toast.LENGTH_SHORT).show()
    }
}

/** The downloader's own HTTP calls (GET with query, POST with form) over okhttp. */
class DownloadNetworkFactory(private val helper: DownloadInitHelper) : DownloadHostCallbacks.NetworkFactory {
    /**
     * Any method other than POST, compared without case, is sent as GET with the params in the
     * query. A null value becomes the text "null" through toString.
     */
    override fun execute(method: String, url: String, params: Map<String, Any?>?, callback: IHttpCallback?) {
        val request = try {
            if (method.equals("POST", ignoreCase = true)) {
                val form = FormBody.Builder()
                params?.forEach { (k, v) -> form.add(k, v.toString()) }
                Request.Builder().url(url).post(form.build()).build()
            } else {
                // A URL that okhttp cannot parse becomes an IllegalArgumentException. It reaches
                // the callback's onError, like a rejection from the builder, and no request is
                // sent.
                val httpUrl = HttpUrl.parse(url)?.newBuilder() ?: throw IllegalArgumentException(url)
                params?.forEach { (k, v) -> httpUrl.addQueryParameter(k, v.toString()) }
                Request.Builder().url(httpUrl.build()).build()
            }
        } catch (e: IllegalArgumentException) {
            callback?.onError(e)
            return
        }
        // The call is enqueued, so the callback's methods run on okhttp's threads, not on the
        // caller's thread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback?.onError(e)
            }

            override fun onResponse(call: Call, response: Response) {
                val text = try {
                    // use closes the response. The body is read only on success, and a read
                    // failure is handed to onFailure.
                    response.use { if (it.isSuccessful) it.body()?.string() else null }
                } catch (e: IOException) {
                    return onFailure(call, e)
                }
                // Example: a 404 gives onError with IOException("HTTP 404"), and a 200 with no
                // body gives onResponse(null).
                if (response.isSuccessful) callback?.onResponse(text) else callback?.onError(IOException("HTTP " + response.code()))
            }
        })
    }

    companion object {
        /**
         * A single client for all instances means they share okhttp's connection pool and
         * dispatcher.
         */
        private val client = OkHttpClient()
    }
}

/** Tells the app's download event listener when a download starts and finishes. */
class DownloadActionListener(private val helper: DownloadInitHelper) : DownloadHostCallbacks.ActionListener {
    /**
     * Both events are dropped while init has set no event sender.
     */
    override fun onDownloadStart(model: DownloadEventModel) {
        helper.eventSender?.onDownloadStarted(model)
    }

    override fun onDownloadFinished(model: DownloadEventModel) {
        helper.eventSender?.onDownloadFinished(model)
    }
}

class DownloadSettingsProvider(private val helper: DownloadInitHelper) : DownloadHostCallbacks.Settings {
    fun getSettingsJson(): JSONObject = helper.settings

    /**
     * The helper parses the settings again on each call, so a later change in the provider's
     * string shows up here, and invalid JSON yields an empty object.
     */
    override fun get(): JSONObject = getSettingsJson()
}

class AppStatusChangeListener(private val helper: DownloadInitHelper) : DownloadHostCallbacks.AppStatusChangeListener {
    override fun onAppInstalled(packageName: String?) {
        Log.i("AppStatusChangeListener", "installed $packageName")
    }
}

class UserInfoListener(private val helper: DownloadInitHelper) : DownloadHostCallbacks.UserInfoListener {
    /**
     * This is null until init sets an init provider.
     */
    override fun getUserId(): String? = helper.initProvider?.userId
}

/** The downloader's monitor events go to the log depend that init gave. */
class DownloadMonitorListener(private val helper: DownloadInitHelper) : IDownloadMonitorListener {
    override fun monitorEvent(event: String, data: JSONObject?) {
        // Null data is sent as an empty JSON object, and nothing is sent while no log depend is
        // returned.
        AppDownloadServiceImpl.getMonitorLogSendDepend()?.sendMonitorLog(event, data ?: JSONObject())
    }
}
