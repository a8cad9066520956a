package com.ss.android.ugc.aweme.bullet.bridge.commerce

import android.app.AlertDialog
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONObject

/**
 * Asks the user to agree to the e-commerce terms ({title, content}); the answer says whether they
 * agreed, which is kept. A user who agreed before is answered at once.
 */
class OpenECommerceLegalModalMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "openECommerceLegalModal"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val context = context ?: return iReturn.onFailure(0, "no context")
        if (ECLegal.agreed(context)) return iReturn.onSuccess(JSONObject().put("agreed", 1))
        AlertDialog.Builder(context).setTitle(params.optString("title")).setMessage(params.optString("content"))
            .setPositiveButton(android.R.string.ok) { _, _ ->
                ECLegal.write(context, true)
                iReturn.onSuccess(JSONObject().put("agreed", 1))
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> iReturn.onSuccess(JSONObject().put("agreed", 0)) }
            .setOnCancelListener { iReturn.onSuccess(JSONObject().put("agreed", 0)) }
            .show()
    }
}
