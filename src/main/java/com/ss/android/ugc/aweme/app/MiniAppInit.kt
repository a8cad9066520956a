package com.ss.android.ugc.aweme.app

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.commonbase.threads.ThreadsPlugin
import com.bytedance.bdp.init.BdpSdk
import com.bytedance.bdp.plugin.base.PluginKey
import com.bytedance.bdp.plugin.event.ApiPlugin
import com.bytedance.bdp.plugin.event.SdkMonitorPlugin
import com.bytedance.bdp.plugin.http.HttpPlugin
import com.bytedance.bdp.plugin.http.Request
import com.bytedance.bdp.plugin.http.Response
import com.bytedance.bdp.plugin.log.ServicePlugin
import com.bytedance.sdk.bdlynx.BDLynxManager
import com.bytedance.sdk.bdlynx.d.ResourceLoader
import com.bytedance.sdk.bdlynx.f.b.ResourceConfigParser
import com.bytedance.sdk.bdlynx.f.b.ResourceEntry
import com.bytedance.sdk.bdlynx.resource.model.LoadOptions
import com.bytedance.sdk.bdlynx.resource.model.ResourceProvider
import com.bytedance.sdk.bdlynx.resource.model.ResourceRequest
import com.ss.android.common.applog.AppLog
import com.ss.android.minigame_api.plugin.InitBuilder
import com.ss.android.ugc.aweme.miniapp.MiniAppDispatcher
import com.ss.android.ugc.aweme.miniapp.impl.ConstantDependImpl
import com.ss.android.ugc.aweme.miniapp.impl.FacialVerifyDependImpl
import com.ss.android.ugc.aweme.miniapp.impl.MiniAppDependImpl
import com.ss.android.ugc.aweme.miniapp.impl.NoOpMiniAppCallback
import com.tt.appbrandimpl.bdp.service.BdpHostServiceFactoryImpl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * The app's init for the mini-app SDKs: gives BdpSdk the Application and registers the host's
 * plugins (threads, HTTP, events, monitor, log) that the SDK's proxies hand their calls to, fills
 * the BDP service table and the host's services, then
 * sets up the BDLynx card SDK with the app's info and its offline card provider.
 */
object MiniAppInit {
    @JvmStatic
    fun init(app: Application) {
        BdpSdk.setApplication(app)
            .registerPlugin(HostThreadsPlugin)
            .registerPlugin(HostHttpPlugin)
            .registerPlugin(HostEventPlugin)
            .registerPlugin(HostMonitorPlugin)
            .registerPlugin(HostLogPlugin)
        // Loads ServiceRegistry, which builds the BDP platform's service table and its runtimes.
        BdpManager.getServiceMap()
        // The host's own services that the table leaves to it (dialogs, ads).
        BdpManager.getInst().registerHostServiceFactory(BdpHostServiceFactoryImpl())
        // The host's depends that the mini-app runtime calls back into.
        InitBuilder.mApplication = app
        InitBuilder.mBaseLibDepend = MiniAppDependImpl(app)
        InitBuilder.mWebDepend = com.ss.android.ugc.aweme.miniapp.impl.WebDependImpl()
        InitBuilder.mFacialVerifyDepend = FacialVerifyDependImpl()
        InitBuilder.mConstantDepend = ConstantDependImpl()
        MiniAppDispatcher.instance.registerListener(NoOpMiniAppCallback())
        BDLynxManager.init(app) {
            appId = app.packageName
            appName = app.applicationInfo.loadLabel(app.packageManager).toString()
            appVersion = app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
            deviceId = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
            providersProvider = { listOf(OfflineCardProvider(File(app.filesDir, "bdlynx"))) }
        }
    }
}

/** Work on a small pool, UI work on the main looper. */
internal object HostThreadsPlugin : ThreadsPlugin {
    private val key = PluginKey("threads")
    private val worker = Executors.newFixedThreadPool(4)
    private val main = Handler(Looper.getMainLooper())

    override fun getKey() = key

    override fun postToWork(task: Runnable) {
        worker.execute(task)
    }

    override fun postToMain(task: Runnable) {
        main.post(task)
    }
}

/**
 * HTTP over okhttp3: the request's method, headers, body and timeouts, the answer's code, headers and
 * body; a placeholder host (under ".example") is the app's API host.
 */
internal object HostHttpPlugin : HttpPlugin {
    private val key = PluginKey("http")
    private val base = OkHttpClient.Builder().addInterceptor { com.bytedance.ies.ugc.aweme.network.RetrofitFactory.toApiHost(it) }.build()

    override fun getKey() = key

    private fun call(req: Request): Call {
        val client = base.newBuilder()
            .connectTimeout(req.connectTimeout, TimeUnit.MILLISECONDS)
            .readTimeout(req.readTimeout, TimeUnit.MILLISECONDS)
            .writeTimeout(req.writeTimeout, TimeUnit.MILLISECONDS)
            .build()
        val body = req.body?.let { RequestBody.create(MediaType.parse(req.headers["Content-Type"] ?: "application/octet-stream"), it) }
        val builder = okhttp3.Request.Builder().url(req.url).method(req.method, body)
        req.headers.forEach { (name, value) -> if (value != null) builder.header(name, value) }
        return client.newCall(builder.build())
    }

    private fun toResponse(resp: okhttp3.Response): Response = resp.use {
        Response(it.code()).apply {
            val bytes = it.body()?.bytes() ?: ByteArray(0)
            body = String(bytes)
            stream = ByteArrayInputStream(bytes)
            it.headers().names().forEach { name -> headers[name] = it.header(name) }
        }
    }

    override fun request(context: Context, req: Request): Response? = try {
        toResponse(call(req).execute())
    } catch (e: IOException) {
        Response(-1).apply { error = e }
    }

    override fun requestAsync(context: Context, req: Request, listener: (Response) -> Unit) {
        call(req).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = listener(Response(-1).apply { error = e })

            override fun onResponse(call: Call, response: okhttp3.Response) = listener(toResponse(response))
        })
    }
}

/** Mini-app events go to the app's analytics (AppLog). */
internal object HostEventPlugin : ApiPlugin {
    private val key = PluginKey("event")

    override fun getKey() = key

    override fun sendEvent(event: String, params: JSONObject) {
        val map = HashMap<String, String>()
        params.keys().forEach { map[it] = params.opt(it)?.toString() ?: "" }
        AppLog.onEventV3(event, map)
    }
}

/** SDK monitor events are written to the log. */
internal object HostMonitorPlugin : SdkMonitorPlugin {
    private val key = PluginKey("monitor")

    override fun getKey() = key

    override fun reportEvent(url: String, eventName: String, commonJsonOb: JSONObject, categoryJsonOb: JSONObject, metricJsonOb: JSONObject, extraJsonOb: JSONObject, samplingRate: Int) {
        Log.i("BdpMonitor", "$eventName category=$categoryJsonOb metric=$metricJsonOb extra=$extraJsonOb")
    }
}

/** SDK logs go to logcat. */
internal object HostLogPlugin : ServicePlugin {
    private val key = PluginKey("log")

    override fun getKey() = key

    override fun logDebug(tag: String, vararg messages: Any?) {
        Log.d(tag, messages.joinToString(" "))
    }

    override fun logInfo(tag: String, vararg messages: Any?) {
        Log.i(tag, messages.joinToString(" "))
    }

    override fun logError(tag: String, vararg messages: Any?) {
        Log.e(tag, messages.joinToString(" "))
    }
}

/**
 * BDLynx cards that the app has offline, under <root>/<groupId>: each card's template at
 * <cardId>/template.js and the group's config.json naming each card's resource URL prefixes (the
 * resources beside the card, or under <root>/<groupId>_resource). A card that isn't offline is
 * served from the template URL that its request carries, if any.
 */
internal class OfflineCardProvider(private val root: File) : ResourceProvider, ResourceLoader {
    override fun load(request: ResourceRequest): Boolean {
        val template = File(root, "${request.groupId}/${request.cardId}/template.js")
        if (template.isFile) {
            request.template = template.readBytes()
            request.source = template.parent
            return true
        }
        return request.templateUrl != null
    }

    /** A folder of the offline root: a group's (its config.json) or a group's resources ("<groupId>_resource"). */
    override fun getFilePath(channel: String): String? = File(root, channel).takeIf { it.isDirectory }?.path

    override fun getEntry(groupId: String, cardId: String, options: LoadOptions?): ResourceEntry? {
        val config = File(root, "$groupId/config.json").takeIf { it.isFile } ?: return null
        return ResourceConfigParser.parseFile(config.inputStream())?.entries?.get(cardId)
    }
}
