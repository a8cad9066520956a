/*
 * Rewrites image URLs requested by Lynx. Empty URLs and URLs with a listed scheme are returned
 * unchanged. Other URLs are resolved through the context's ProtocolLoadService on a separate
 * thread that the caller waits for; a non-empty result is returned as a file-scheme URI, and
 * otherwise the original URL comes back.
 */
package com.bytedance.bdp.app.lynxapp.appcontext

import android.net.Uri
import com.bytedance.bdp.appbase.base.log.BdpLogger
import com.bytedance.bdp.appbase.service.protocol.c.ProtocolLoadService
import com.lynx.tasm.behavior.ImageInterceptor
import com.tt.miniapphost.util.TimeMeter

class LynxImageInterceptor(val appContext: LynxAppContext) : ImageInterceptor {

    companion object {
        private const val TAG = "LynxImageInterceptor"
        /**
         * The scheme from Uri.getScheme is compared by exact string equality, so a URL with no
         * scheme (null) or an upper-case scheme goes on to path resolution.
         */
        private val ALLOWED_SCHEMES = listOf("http", "https", "file", "content", "res", "data", "asset")
    }

    override fun shouldRedirectImageUrl(url: String?): String? {
        if (url.isNullOrEmpty()) {
            BdpLogger.i(TAG, "interceptor fail: url=$url")
            return url
        }
        val uri = Uri.parse(url)
        if (uri.scheme in ALLOWED_SCHEMES) {
            // 命中白名单，直接返回
            return url
        }
        var resUrl: String? = null
        val t1 = TimeMeter.currentMillis()
        val thread = Thread(Runnable {
            resUrl = appContext.getService(ProtocolLoadService::class.java).resolvePath(url)
        })
        thread.start()
        // join blocks the calling thread until resolvePath returns, and it makes the worker's
        // write to resUrl visible here before resUrl is read.
        thread.join()
        val costTime = TimeMeter.nowDiff(t1)
        if (resUrl.isNullOrEmpty()) {
            BdpLogger.i(TAG, "interceptor fail: url=$url")
            return url
        } else {
            BdpLogger.i(TAG, "interceptor success: resolveUrl=$resUrl, costTime=$costTime")
            return Uri.Builder().scheme("file").path(resUrl).build().toString()
        }
    }

}
