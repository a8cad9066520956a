/*
 * Hands the page's order string to the imported SDK call on a new thread and splits the returned
 * text into key-value pairs. The answer goes back on the UI thread: success only for resultStatus
 * 9000, else a failure.
 */
package com.ss.android.ugc.aweme.bullet.bridge.commerce

import android.app.Activity
import com.alipay.sdk.app.d
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONObject

/**
 * Pays an order through Alipay ({order_info}: the signed order string); the answer carries
 * Alipay's resultStatus (9000 paid).
 */
class PayMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "pay"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val activity = context as? Activity ?: return iReturn.onFailure(0, "no activity")
        val order = params.optString("order_info")
        if (order.isEmpty()) return iReturn.onFailure(0, "no order_info")
        // Alipay answers resultStatus={..};memo={..};result={..}
        Thread {
            // Each key={value} pair becomes a map entry, e.g. resultStatus={6001};memo={cancelled}
            // maps resultStatus to 6001 and memo to cancelled.
            val result = Regex("(\\w+)=\\{([^}]*)\\}").findAll(d(activity).a(order, true)).associate { it.groupValues[1] to it.groupValues[2] }
            activity.runOnUiThread {
                val status = result["resultStatus"]
                // Other statuses fail with their number as the code; a missing or non-numeric
                // status gives 0, and an empty or missing memo gives "not paid".
                if (status == "9000") iReturn.onSuccess(JSONObject().put("resultStatus", status))
                else iReturn.onFailure(status?.toIntOrNull() ?: 0, result["memo"].orEmpty().ifEmpty { "not paid" })
            }
        }.start()
    }
}
