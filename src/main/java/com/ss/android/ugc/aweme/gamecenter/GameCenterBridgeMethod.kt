/*
 * Gives a web page bridge calls that manage the game centre's app downloads. The base handle looks
 * up the page's download handler, registering one on first use, checks the input, and hands it to
 * a subclass. Each subclass passes the JSON parameters to one handler action and reports the
 * outcome to the page through the callback.
 */
package com.ss.android.ugc.aweme.gamecenter

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.app.download.handler.DownloadHandler
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.jsdownload.JsDownloadBridges
import org.json.JSONObject

/**
 * The game centre's bridges: its games' downloads ({download_url, package_name, id, name ...}) and
 * orders, through the page's download handler; the status events go to the page.
 */
abstract class GameCenterBridgeMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    /** The page's download handler, registered with its context on first use. */
    protected fun handler(): DownloadHandler? {
        // The provider is registered once per context container; later calls find it and reuse the
        // same handler.
        if (contextProviderFactory.getProvider(DownloadHandler::class.java) == null) {
            contextProviderFactory.registerProvider(DownloadHandler::class.java, JsDownloadBridges.DownloadHandlerProvider(contextProviderFactory))
        }
        return contextProviderFactory.getInstance(DownloadHandler::class.java)
    }

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        // Without a handler the call fails with code 0 and no action runs.
        val handler = handler() ?: return iReturn.onFailure(0, "no download handler")
        // optString gives an empty string for a missing key, so a call without download_url fails
        // here; only the order call may lack it. For example, {order_id: 5} fails as
        // gameDownloadApp but passes as gameOrderApp.
        if (this !is OrderAppMethod && params.optString("download_url").isEmpty()) return iReturn.onFailure(0, "no download_url")
        handle(handler, params, iReturn)
    }

    abstract fun handle(handler: DownloadHandler, params: JSONObject, iReturn: BridgeCallback)

    class SubscribeAppMethod(contextProviderFactory: ContextContainer) : GameCenterBridgeMethod(contextProviderFactory) {
        // The name the page uses to call this bridge.
        override val name = "gameSubscribeApp"

        override fun handle(handler: DownloadHandler, params: JSONObject, iReturn: BridgeCallback) {
            handler.subscribe(params)
            // Success means the handler took the request, not that anything has finished.
            iReturn.onSuccess(null)
        }
    }

    class UnsubscribeAppMethod(contextProviderFactory: ContextContainer) : GameCenterBridgeMethod(contextProviderFactory) {
        override val name = "gameUnsubscribeApp"

        override fun handle(handler: DownloadHandler, params: JSONObject, iReturn: BridgeCallback) {
            handler.unsubscribe(params)
            iReturn.onSuccess(null)
        }
    }

    class DownloadAppMethod(contextProviderFactory: ContextContainer) : GameCenterBridgeMethod(contextProviderFactory) {
        override val name = "gameDownloadApp"

        override fun handle(handler: DownloadHandler, params: JSONObject, iReturn: BridgeCallback) {
            handler.download(params)
            iReturn.onSuccess(null)
        }
    }

    class CancelDownloadMethod(contextProviderFactory: ContextContainer) : GameCenterBridgeMethod(contextProviderFactory) {
        override val name = "gameCancelDownload"

        override fun handle(handler: DownloadHandler, params: JSONObject, iReturn: BridgeCallback) {
            handler.cancel(params)
            iReturn.onSuccess(null)
        }
    }

    /** Books a game that is not out yet ({order_id}): it downloads once it is. */
    class OrderAppMethod(contextProviderFactory: ContextContainer) : GameCenterBridgeMethod(contextProviderFactory) {
        override val name = "gameOrderApp"

        override fun handle(handler: DownloadHandler, params: JSONObject, iReturn: BridgeCallback) {
            // Only the order call can fail after the checks: the handler's false answer becomes a
            // failure with code 0.
            if (handler.order(params)) iReturn.onSuccess(null) else iReturn.onFailure(0, "not booked")
        }
    }
}
