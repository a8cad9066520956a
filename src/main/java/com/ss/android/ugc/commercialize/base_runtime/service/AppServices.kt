package com.ss.android.ugc.commercialize.base_runtime.service

import android.content.Context
import android.net.Uri
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.commercialize.base_runtime.jump.AdJumpDepend
import com.ss.android.ugc.commercialize.base_runtime.jump.JumpParams
import java.util.concurrent.ExecutorService

/**
 * The services that the ad runtime takes from the app; the app's init sets them.
 */
object AppServices {
    private val eventLogger = IEventLogger { event, params -> EventLogger.logEvent(event, params) }

    /** Where the ad runtime's events go: the app's event log. */
    @JvmStatic
    fun getEventLogger(): IEventLogger = eventLogger

    private val gsonService = IGsonService { com.google.gson.Gson() }

    /** How the ad runtime reads its JSON data. */
    @JvmStatic
    fun getGsonService(): IGsonService = gsonService

    @JvmStatic
    lateinit var jumpService: IJumpService

    @JvmStatic
    lateinit var appContext: Context

    @JvmStatic
    lateinit var normalExecutor: ExecutorService

    @JvmStatic
    lateinit var ioExecutor: ExecutorService

    /** The app's depend: the runtime's jumps open through it (the jump service is made over it). */
    @JvmStatic
    var depend: AdJumpDepend? = null
        set(value) {
            field = value
            if (value != null) {
                jumpService = AppJumpService(value)
            }
        }

    @JvmStatic
    fun jumpService(): IJumpService = jumpService
}

/** How the app opens an ad's links: the market, a deep link in another app, a URL in its own pages. */
interface IJumpService {
    fun openMarket(context: Context, url: String, uri: Uri, params: JumpParams)

    fun buildOpenUri(params: JumpParams): Uri

    fun canOpenUrl(url: String): Boolean

    fun openUrl(context: Context, url: String): Boolean
}

/** The JSON reader that the ad runtime uses. */
fun interface IGsonService {
    fun getGson(): com.google.gson.Gson?
}

/** How the ad runtime logs an event with its parameters. */
fun interface IEventLogger {
    fun logEvent(event: String, params: Map<String, String>)
}
