package com.ss.android.ugc.aweme.discover.mixfeed.delegates

import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bytedance.ies.bullet.core.kit.KitInstanceApi
import com.bytedance.ies.bullet.core.kit.bridge.k
import com.bytedance.ies.bullet.core.params.UriProvider
import com.bytedance.ies.bullet.core.schema.SchemaBuilder
import com.bytedance.ies.bullet.ui.common.BulletContainerView
import com.bytedance.ies.bullet.ui.common.ContainerLoader
import com.bytedance.ies.bullet.ui.common.component.ViewWrapper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.SearchHandlerImpl
import com.ss.android.ugc.aweme.discover.helper.SearchBackgroundHelper
import com.ss.android.ugc.aweme.discover.lynx.LynxContainerView
import com.ss.android.ugc.aweme.discover.mixfeed.MixFeedItem
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.LogPbBean
import com.ss.android.ugc.aweme.search.ISearchHandler
import com.ss.android.ugc.aweme.search.listener.SearchListener
import org.json.JSONObject

/**
 * A result card drawn by a Bullet page: bindData loads the card's schema (its bullet_schema, else
 * its schema) into the card's container with the card's raw data and report params, and reports
 * the load's start, success, failure or exception. Bridge calls of the card's page reach
 * onBridgeCall; events for the page go through the container.
 */
abstract class DefaultBulletContainer(@JvmField val containerView: LynxContainerView) :
    View.OnAttachStateChangeListener, SearchListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var rank: Int = -1
    /** Names this card to its page; events to a wrapping page carry it. */
    var reactId: String = ""
    var logPb: LogPbBean? = null
    /** Whether events to the page are wrapped as {code, reactId, data}. */
    var reactEnabled: Boolean = false
    private var boundItem: MixFeedItem? = null

    val activity: FragmentActivity?
        get() {
            var context: Context? = containerView.context
            while (context is ContextWrapper) {
                if (context is FragmentActivity) return context
                context = context.baseContext
            }
            return null
        }

    val bulletContainer: BulletContainerView?
        get() = containerView.bulletContainerView

    /** The page's side: events sent to it. */
    val kit: BulletContainerView?
        get() = bulletContainer

    init {
        containerView.addOnAttachStateChangeListener(this)
    }

    // A card reports its load stages either through these or through the hooks below them.
    open fun reportFeedItem(feedItem: MixFeedItem?) = reportItem(feedItem)
    open fun reportSchemaStart(schema: String) = onStart(schema)
    open fun reportSchemaJump(uri: String, code: Int) = onSuccess(uri, code)
    open fun reportSchemaException(schema: String) = onException(schema)
    open fun reportSchemaFail(uri: String) = onFail(uri)
    open fun getReportParams(): JSONObject = buildParams()
    abstract fun onBridgeCall(bridge: Class<*>, param: JSONObject)

    open fun reportItem(item: MixFeedItem?) {}
    open fun onStart(schema: String) {}
    open fun onSuccess(uri: String, timeCost: Int) {}
    open fun onException(schema: String) {}
    open fun onFail(uri: String) {}
    open fun buildParams(): JSONObject = JSONObject()
    open fun isPreloadable(): Boolean = false
    open fun isCacheable(): Boolean = false

    val context: Context
        get() = containerView.context

    val logPbBean: LogPbBean?
        get() = logPb

    /** Sends an event to the card's page. */
    fun sendEvent(name: String, params: JSONObject) = handleBulletStatus(name, params)

    open fun shouldIntercept(): Boolean = false

    /**
     * Loads the card; false when there is no card, no schema or no container. The same card bound
     * again keeps its page.
     */
    open fun bindData(item: MixFeedItem?, rank: Int?, logPb: LogPbBean?): Boolean {
        this.rank = rank ?: -1
        this.logPb = logPb
        reportFeedItem(item)
        val schema = item?.bulletSchema?.takeIf { it.isNotEmpty() } ?: item?.schema
        val container = bulletContainer
        if (item == null || schema.isNullOrEmpty() || container == null) return false
        if (item == boundItem) return true
        boundItem = item
        reactId = "${this.rank}_${System.identityHashCode(this)}"
        reportSchemaStart(schema)
        try {
            // A page schema (https, aweme://lynxview...) goes to the core inside a bullet uri.
            val uri = Uri.parse(schema).let { if (it.scheme == "bullet") it else SchemaBuilder().withUri(it).toUriBuilder().build() }
            container.contextProviderFactory.registerInstance(SearchBackgroundHelper::class.java,
                SearchBackgroundHelper { bridge, params -> onBridgeCall(bridge, params) })
            val bundle = Bundle().apply {
                putString("raw_data", item.rawData)
                putString("report_params", getReportParams().toString())
            }
            container.load(uri, bundle, LoadReporter(this, schema, item.height))
        } catch (e: Exception) {
            boundItem = null
            reportSchemaException(schema)
        }
        return true
    }

    /** Tells the card's page of a state of the page around it (viewAppear, viewDisappear...). */
    fun handleBulletStatus(name: String, params: JSONObject) {
        kit?.onEvent(ContainerBridge(PayloadEvent(name, params), this))
    }

    /** Tells the card's page that a video opened from it was closed. */
    fun handleGotoRoomStateChanged(aweme: Aweme, closeFrom: String?) {
        kit?.onEvent(ContainerBridge(VideoCloseEvent(aweme, closeFrom), this))
    }

    override fun onAwemeStateChanged(aweme: Aweme, state: String, enterFrom: String) {
        handleGotoRoomStateChanged(aweme, state)
    }

    open fun onRelease() {
    }

    fun release() {
        onRelease()
        boundItem = null
        bulletContainer?.release()
    }

    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(v: View) {
    }

    /** Reports how a card's load ended: success with the card's height, or failure. */
    private class LoadReporter(private val card: DefaultBulletContainer, private val schema: String, private val height: Int) : ContainerLoader.LoadCallback {
        override fun onLoadStart(uri: Uri) {
        }

        override fun onLoadFail(uri: Uri, throwable: Throwable) {
            card.boundItem = null
            card.reportSchemaFail(schema)
        }

        override fun onLoadUriSuccess(virtualView: View, uri: Uri, instanceApi: KitInstanceApi) {
        }

        override fun onLoadKitInstanceSuccess(viewComponents: List<ViewWrapper<out View>>, uri: Uri, instanceApi: KitInstanceApi, isInitialized: Boolean) {
            card.reportSchemaJump(schema, height)
        }

        override fun onLoadParamsSuccess(instanceApi: KitInstanceApi, uri: Uri, params: UriProvider) {
        }
    }

    /**
     * The payload names the video by its aid and challenge id. close_from is added only when
     * non-empty, so null and "" produce the same payload.
     */
    class VideoCloseEvent internal constructor(aweme: Aweme, closeFrom: String?): k {
        override fun a(): String {
            return name
        }

        override fun b(): Any? {
            return payload
        }

        private val name: String = "updateVideoCloseState"
        val payload: JSONObject = JSONObject().apply {
            put("scroll_aweme_id", aweme.aid)
            put("cid", aweme.challengeId)
            if (!closeFrom.isNullOrEmpty()) put("close_from", closeFrom)
        }
    }

    class PayloadEvent internal constructor(private val name: String, val payload: JSONObject): k {
        override fun a(): String {
            return name
        }

        override fun b(): Any? {
            return payload
        }
    }

    class ContainerBridge internal constructor(source: k, container: DefaultBulletContainer): k {
        /**
         * The source is queried only here, at construction; the bridge never asks it again.
         */
        private val name = source.a()
        // With react enabled, the source data is wrapped in a response carrying the react id
        private val data = if (container.reactEnabled) {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), container, changeQuickRedirect, false, 86305)
            // A patched result replaces the default response, but it still receives the "data"
            // entry below.
            val response = if (proxyResult.isSupported) {
                proxyResult.result as JSONObject
            } else {
                JSONObject().apply {
                    put("code", 1)
                    put("reactId", container.reactId)
                }
            }
            response.put("data", source.b())
            response
        } else {
            source.b()
        }

        override fun a() = name
        override fun b() = data
    }

    object SearchHandlerProvider: Function0<ISearchHandler> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * A supported patch result takes precedence. Otherwise a handler is requested from
         * SearchHandlerImpl on every invoke.
         */
        override fun invoke(): ISearchHandler {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, this.changeQuickRedirect, false, 86283)
            if (result.isSupported) {
                return result.result as ISearchHandler
            } else {
                return SearchHandlerImpl.createISearchHandlerbyMonsterPlugin(false) as ISearchHandler
            }
        }
    }

}
