package com.ss.android.ugc.aweme.bullet.bridge

import android.content.Context
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.KitType
import com.bytedance.ies.bullet.core.kit.Session
import com.bytedance.ies.bullet.core.kit.SessionInfo
import com.bytedance.ies.bullet.core.kit.bridge.AbstractBridge
import com.bytedance.ies.bullet.core.kit.bridge.Bridge
import com.bytedance.ies.bullet.core.kit.bridge.f
import com.bytedance.ies.web.jsbridge.JsBridge
import org.json.JSONException
import org.json.JSONObject

/**
 * The app's base for Bullet bridge methods: a method answers a page's call through a
 * BridgeCallback; success reaches the page as {"code": 1, "data": data}.
 */
abstract class BaseBridgeMethod(contextProviderFactory: ContextContainer) : AbstractBridge(contextProviderFactory), f {
    abstract override val name: String

    /** The SDK's short form: a() the name, a(params, callback) a call. */
    final override fun a(): String = name

    final override fun a(params: JSONObject, callback: f.b) = call(params, object : Bridge.Callback2 {
        override fun onSuccess(data: JSONObject) = callback.a(data)

        override fun onError(code: Int, message: String) = callback.a(code, message)
    })

    init {
        setVisibility(Bridge.Access.PROTECT)
    }

    /** The page's context, as its container registered it. */
    @get:JvmName("context")
    val context: Context?
        get() = contextProviderFactory.getInstance(Context::class.java)

    fun getContext(): Context? = context

    /** Answers the page's call; by default through handle, the form some methods are written in. */
    open fun call(params: JSONObject, iReturn: BridgeCallback) {
        handle(params, iReturn)
    }

    /** Answers the page's call; a method that answers nothing itself keeps this empty body. */
    open fun handle(params: JSONObject, iReturn: BridgeCallback) {
        if (iReturn is IReturn) handle(params, iReturn)
    }

    /** The same, for methods that take the callback as IReturn. */
    open fun handle(params: JSONObject, iReturn: IReturn) {
    }

    /** The page's kit instance (its session), as its container registered it. */
    fun getKitView(): Session? = contextProviderFactory.getInstance(Session::class.java)

    /** The kind of kit the page runs in, or null before its session starts. */
    fun getKitType(): KitType? = getKitView()?.kitType

    protected fun Session.getSessionInfo(): SessionInfo = sessionInfo

    final override fun call(params: JSONObject, callback: Bridge.Callback2) {
        call(params, object : IReturn {
            override fun onSuccess(data: Any?) {
                try {
                    callback.onSuccess(JSONObject().put("code", 1).put("data", data))
                } catch (ignored: JSONException) {
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                callback.onError(code, msg ?: "")
            }
        })
    }

    interface BridgeCallback {
        fun onSuccess(data: Any?)
        fun onFailure(code: Int, msg: String?)

        /** A result that the method built itself, answered as success. */
        fun onResult(data: JSONObject) = onSuccess(data)
    }

    /** Sends an event to the page through its JS bridge; a page without one gets nothing. */
    fun sendEvent(event: String, params: JSONObject) {
        contextProviderFactory.getInstance(JsBridge::class.java)?.sendJsEvent(event, params)
    }

    /** The callback under the name some methods take it by. */
    interface IReturn : BridgeCallback
}
