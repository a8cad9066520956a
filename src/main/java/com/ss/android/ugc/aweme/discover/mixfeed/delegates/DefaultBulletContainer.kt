package com.ss.android.ugc.aweme.discover.mixfeed.delegates

import com.bytedance.ies.bullet.core.kit.bridge.k
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.SearchHandlerImpl
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.search.ISearchHandler
import org.json.JSONObject

class DefaultBulletContainer {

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
            val redirect = this.changeQuickRedirect
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, redirect, false, 86283)
            if (result.isSupported) {
                return result.result as ISearchHandler
            } else {
                return SearchHandlerImpl.createISearchHandlerbyMonsterPlugin(false) as ISearchHandler
            }
        }
    }

}
