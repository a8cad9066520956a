/*
 * Keeps host white and black lists, read from settings once when the single shared instance is
 * built, and checks a URL against them by substring. Both lists are copy-on-write, so a check can
 * run while another thread adds entries. The interceptor function must be assigned before anything
 * reads it, or lateinit throws.
 */
package com.ss.android.ugc.aweme.crossplatform.platform.webview

import android.text.TextUtils
import android.webkit.WebView
import com.bytedance.common.utility.collection.CollectionUtils as CollectionUtils2
import com.ss.android.ugc.aweme.global.config.settings.SettingsReader
import java.util.concurrent.CopyOnWriteArrayList

class WebRequestInterceptor private constructor() {

    private val whiteList: MutableList<String> = CopyOnWriteArrayList()
    private val blackList: MutableList<String> = CopyOnWriteArrayList()

    lateinit var interceptor: (webView: WebView, URI: String, requestHeaders: Map<String, String>, exchange: (URI: String, requestHeaders: Map<String, String>) -> Unit) -> Unit

    /**
     * True when https or http appears anywhere in the string, not only as a prefix; empty input
     * gives false.
     */
    fun isHttpUrl(ref: String) : Boolean {
        if (TextUtils.isEmpty(ref)) {
            return false
        }
        return ref.contains("https") || ref.contains("http")
    }

    /**
     * Runs after both list fields exist, because Kotlin runs initialisers in declaration order.
     * Any Throwable while reading settings leaves the lists empty.
     */
    init {
        try {
            val blackList =  SettingsReader.get().ttnetInterceptWebviewBlackList
            val whiteList =  SettingsReader.get().ttnetInterceptWebviewWhiteList
            if (!CollectionUtils2.isEmpty(whiteList)) {
                addWhiteList(whiteList)
            }
            if (!CollectionUtils2.isEmpty(blackList)) {
                addBlackList(blackList)
            }
        } catch (throwable: Throwable) {
            // 读取配置失败时保持空列表
        }
    }

    private fun addWhiteList(whiteList: List<String>) {
            if (!CollectionUtils2.isEmpty(whiteList)) {
                this.whiteList.addAll(whiteList)
            }
    }

    private fun addBlackList(blackList: List<String>) {
            if (!CollectionUtils2.isEmpty(blackList)) {
                this.blackList.addAll(blackList)
            }
    }

    /**
     * Substring match: an entry h matches any url containing h anywhere. An empty list never
     * matches, so the result is false.
     */
    internal fun isInWhiteList(url: String): Boolean {
        if (!CollectionUtils2.isEmpty(whiteList)) {
            whiteList.forEach { host ->
                if (url.contains(host)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns false on the first entry the url contains; an empty list lets every url pass.
     */
    internal fun isNotInBlackList(url: String): Boolean {
        if (!CollectionUtils2.isEmpty(blackList)) {
            blackList.forEach { host ->
                if (url.contains(host)) {
                    return false
                }
            }
        }
        return true
    }

    companion object {

        /**
         * Created eagerly when the companion is initialised, so settings are read on first access
         * to getInstance.
         */
        private val instance = WebRequestInterceptor()

        fun getInstance(): WebRequestInterceptor = instance

    }

}
