/*
 * Gets the app's meta. localMetaAvailable and netMetaAvailable set givenMeta; when it is set,
 * requestNormalMeta answers from it at once. Otherwise requestNormalMeta, and requestAsyncMeta in
 * every case, run competeRequest on a worker IO thread. competeRequest fetches the meta from the
 * server, checks it, parses it and writes it to the launch cache. tryFetchLocalMeta later reads
 * that cache. deliver turns each result into exactly one listener call: failure, invalid, or
 * success.
 */
package com.bytedance.bdp.appbase.base.launchcache.meta

import android.content.Context
import com.bytedance.bdp.appbase.BaseAppContext
import com.bytedance.bdp.appbase.base.launchcache.LaunchCacheDAO
import com.bytedance.bdp.appbase.base.launchcache.RequestType
import com.bytedance.bdp.appbase.base.thread.BdpThreadUtil
import com.bytedance.bdp.appbase.service.protocol.launchcache.MetaService
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.serviceapi.hostimpl.Info.BdpContextService
import com.ss.android.ugc.aweme.app.api.Api
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The app's meta: from the start-up parameters' local or net meta when given, else from the meta
 * server (GET <API host>/api/apps/v3/meta?appid=&sdk_version=&jssdk=), whose answer is kept in the
 * launch cache. A meta whose state is not 1 (online) is invalid; package paths without a host are on
 * the API host.
 */
class MetaServiceImpl(context: BaseAppContext) : MetaService(context) {
    /**
     * Once set, requestNormalMeta delivers this meta with no request. It is volatile because it
     * may be written and read on different threads.
     */
    @Volatile
    private var givenMeta: MetaInfo? = null

    /**
     * The host application, used for cache paths when a request runs on a worker thread.
     */
    private val androidContext: Context
        get() = BdpManager.getInst().getService(BdpContextService::class.java).hostApplication

    override fun tryFetchLocalMeta(context: Context, url: String, requestType: RequestType): LocalAppMeta? {
        val appId = mAppContext.getAppInfo().appId ?: return null
        val dirs = LaunchCacheDAO.getCacheAppIdDir(context, appId).listCacheVersionDirs().filter { it.requestType == requestType }
        // Takes the highest version of the asked type. For example, with 3_normal, 5_normal and
        // 7_preload and type normal, it reads 5_normal/meta.json. The result is null if that is
        // not a file.
        val file = dirs.maxByOrNull { it.versionCode }?.getMetaFile()?.takeIf(File::isFile) ?: return null
        val json = file.readText()
        // JSON that fails to parse gives null, not an exception.
        return parse(json, null)?.let { LocalAppMeta(it, json) }
    }

    override fun requestAsyncMeta(requestParams: MetaRequestParams, listener: AppInfoRequestListener) {
        // Always goes to the server. The listener is called on the worker thread.
        BdpThreadUtil.runOnWorkIO { deliver(competeRequest(androidContext, requestParams, 1), listener) }
    }

    override fun requestNormalMeta(requestParams: MetaRequestParams, listener: AppInfoRequestListener) {
        val given = givenMeta
        if (given != null) {
            // Delivered on the caller's thread, with an empty URL and no JSON. deliver still
            // checks the meta's state.
            deliver(AppInfoRequestResult("", null, given, null), listener)
            return
        }
        BdpThreadUtil.runOnWorkIO { deliver(competeRequest(androidContext, requestParams, 0), listener) }
    }

    override fun localMetaAvailable(result: LocalAppMeta) {
        givenMeta = result.metaInfo
    }

    override fun netMetaAvailable(result: AppInfoRequestResult) {
        // A result with no meta leaves an earlier given meta in place.
        result.metaInfo?.let { givenMeta = it }
    }

    override fun competeRequest(context: Context, requestParams: MetaRequestParams, requestType: Int): AppInfoRequestResult? {
        val appId = requestParams.appInfo.appId ?: ""
        // appid and jssdk are URL-encoded; sdk_version is appended as is. For example, appid "a b"
        // with sdk version 300 gives appid=a+b&sdk_version=300.
        val url = Api.BASE_URL + "/api/apps/v3/meta?appid=" + URLEncoder.encode(appId, "UTF-8") +
            "&sdk_version=" + requestParams.sdkVersionCode + "&jssdk=" + URLEncoder.encode(requestParams.jssdkVersion, "UTF-8")
        return try {
            val connection = URL(url).openConnection() as HttpURLConnection
            val json = try {
                if (connection.responseCode != 200) {
                    // This early return is inside the try, so the finally below still disconnects.
                    return AppInfoRequestResult(url, null, null, "http status " + connection.responseCode)
                }
                connection.inputStream.bufferedReader().use { it.readText() }
            } finally {
                connection.disconnect()
            }
            val answer = JSONObject(json)
            // An answer with no error field counts as -1 and fails, like any nonzero value.
            if (answer.optInt("error", -1) != 0) {
                return AppInfoRequestResult(url, json, null, answer.optString("message", "meta error"))
            }
            val meta = parse(answer.getJSONObject("data").toString(), appId)
            if (meta != null) {
                // The data object is saved as meta.json under the meta's version code and the
                // normal type. A write failure is caught below and turns the whole result into a
                // failure.
                LaunchCacheDAO.getCacheAppIdDir(context, appId).getCacheVersionDir(meta.versionCode, RequestType.normal)
                    .getMetaFile().apply { parentFile?.mkdirs() }.writeText(answer.getJSONObject("data").toString())
            }
            AppInfoRequestResult(url, json, meta, if (meta == null) "meta parse error" else null)
        } catch (e: Exception) {
            // Any exception, such as a network error or an answer with no data object, becomes a
            // failure result carrying the exception's text.
            AppInfoRequestResult(url, null, null, e.toString())
        }
    }

    private fun deliver(result: AppInfoRequestResult?, listener: AppInfoRequestListener) {
        val meta = result?.metaInfo
        when {
            // A null result or a null meta becomes a failure with code "-1".
            meta == null -> listener.requestAppInfoFail("-1", result?.errorMsg)
            // Any state other than 1 is passed on as the invalid type.
            meta.state != 1 -> listener.onAppInfoInvalid(meta, meta.state)
            else -> listener.requestAppInfoSuccess(meta)
        }
    }

    private fun parse(json: String, appId: String?): MetaInfo? = try {
        val data = JSONObject(json)
        MetaInfo().apply {
            this.appId = data.optString("appid", appId ?: "")
            appName = data.optString("name")
            icon = data.optString("icon")
            version = data.optString("version")
            versionCode = data.optLong("version_code")
            md5 = data.optString("md5")
            // A meta with no state counts as online.
            state = data.optInt("state", 1)
            domains = data.optJSONObject("domains")?.toString()
            ttId = data.optString("ttid")
            minJssdk = data.optString("min_jssdk")
            // A meta that names no type keeps the launch's tech type.
            type = data.optInt("type", mAppContext.getAppInfo().type)
            val paths = data.optJSONArray("path") ?: JSONArray()
            appUrlArray = JSONArray().also { urls ->
                for (i in 0 until paths.length()) {
                    val path = paths.optString(i)
                    // A path starting with "/" is put on the API host; for example, "/p/a.pkg"
                    // becomes BASE_URL + "/p/a.pkg". Any other path is kept as it is.
                    urls.put(if (path.startsWith("/")) Api.BASE_URL + path else path)
                }
            }
        }
    } catch (e: Exception) {
        null
    }

    override fun onDestroy() {
    }
}
