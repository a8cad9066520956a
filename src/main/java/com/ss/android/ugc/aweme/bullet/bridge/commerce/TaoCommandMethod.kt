/*
 * Puts the page's command on the system clipboard as a plain-text clip labelled tao_command,
 * replacing the current clip, once a context and a non-empty command are present.
 */
package com.ss.android.ugc.aweme.bullet.bridge.commerce

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONObject

/**
 * Copies a Taobao command ({command}) to the clipboard, where the Taobao app finds it.
 */
class TaoCommandMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "taoCommand"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val context = context ?: return iReturn.onFailure(0, "no context")
        val command = params.optString("command")
        // An absent command reads as the empty string, so missing and empty are both refused.
        if (command.isEmpty()) return iReturn.onFailure(0, "no command")
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("tao_command", command))
        iReturn.onSuccess(null)
    }
}
