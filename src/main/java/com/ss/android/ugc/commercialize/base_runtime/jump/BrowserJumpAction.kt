/*
 * Opens the deep link as an ACTION_VIEW intent: canHandle rejects blocked or empty links and asks
 * ToolUtils.isInstalledApp whether the intent can be served, then handle swaps in the jump
 * service's URI and launches it.
 */
package com.ss.android.ugc.commercialize.base_runtime.jump

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.ss.android.common.util.ToolUtils
import com.ss.android.ugc.commercialize.base_runtime.service.AppServices

/**
 * 跳转到浏览器
 */
open class BrowserJumpAction : BaseJumpAction() {

    //浏览器intent基础参数
    private val intentLazy = lazy {
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(params.deepLink.url)
            putExtra("open_url", params.deepLink.url)
        }
    }

    /**
     * Built on first access, so `params` must be set first; the same instance is reused, so
     * handle's data change stays on it.
     */
    private val intent: Intent by intentLazy

    override fun canHandle(): Boolean {
        if (params.deepLink.isBlocked) {
            return false
        }
        if (TextUtils.isEmpty(params.deepLink.url)) {
            return false
        }
        return ToolUtils.isInstalledApp(context, intent)
    }

    final override fun handle(): Boolean {
        intent.data = AppServices.jumpService().buildOpenUri(params)
        return BaseJumpAction.startActivitySafely(context, intent)
    }
}
