package com.ss.android.ugc.aweme.bullet.bridge.commerce

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONObject

/** Opens a Taobao link: in the Taobao app when one takes it, else its web form in the browser. */
object TaobaoLinks {
    fun open(context: Context?, url: String, iReturn: BridgeCallback) {
        if (context == null) return iReturn.onFailure(0, "no context")
        if (url.isEmpty()) return iReturn.onFailure(0, "no url")
        val app = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val web = Intent(Intent.ACTION_VIEW, Uri.parse(url.replaceFirst("taobao://", "https://"))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val intent = listOf(app, web).firstOrNull { it.resolveActivity(context.packageManager) != null }
            ?: return iReturn.onFailure(0, "nothing opens $url")
        context.startActivity(intent)
        iReturn.onSuccess(JSONObject().put("in_app", if (intent === app && url.startsWith("taobao://")) 1 else 0))
    }
}
