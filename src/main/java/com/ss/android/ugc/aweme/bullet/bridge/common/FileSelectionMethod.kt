/*
 * Starts a GET_CONTENT chooser for openable files of the page's MIME type and answers once it has
 * started; the picked file is not sent back.
 */
package com.ss.android.ugc.aweme.bullet.bridge.common

import android.content.Intent
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONObject

/**
 * Opens the system's file picker for the page ({type}, any by default); the answer says it opened.
 */
class FileSelectionMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "fileSelection"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val context = context ?: return iReturn.onFailure(0, "no context")
        val intent = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
            .setType(params.optString("type").ifEmpty { "*/*" }).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // With no app answering the intent, startActivity would throw, so the call fails first.
        if (intent.resolveActivity(context.packageManager) == null) return iReturn.onFailure(0, "no file picker")
        context.startActivity(intent)
        iReturn.onSuccess(null)
    }
}
