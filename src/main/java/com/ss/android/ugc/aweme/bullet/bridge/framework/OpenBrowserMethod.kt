/*
 * Bridge method that hands an http or https link to whatever activity can view it and answers
 * success with no data, or failure code 0 when the context, the scheme or a handling app is
 * missing.
 */
package com.ss.android.ugc.aweme.bullet.bridge.framework

import android.content.Intent
import android.net.Uri
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONObject

/**
 * Opens a link ({url}) in the system browser.
 */
class OpenBrowserMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "openBrowser"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val context = context ?: return iReturn.onFailure(0, "no context")
        val url = Uri.parse(params.optString("url"))
        if (url.scheme != "http" && url.scheme != "https") return iReturn.onFailure(0, "not a web link")
        // NEW_TASK lets a context that is not an activity start the activity.
        val intent = Intent(Intent.ACTION_VIEW, url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Checking first avoids the exception that startActivity throws when no app resolves the
        // intent.
        if (intent.resolveActivity(context.packageManager) == null) return iReturn.onFailure(0, "no browser")
        context.startActivity(intent)
        iReturn.onSuccess(null)
    }
}
