/*
 * Bridge method whose a() returns "toast": it shows the "text" parameter through the host's
 * DialogHost service and reports failure when that key is missing or no context is available.
 */
package com.bytedance.android.ec.bullet.bridges

import com.bytedance.android.ec.service.ServiceLocator
import com.bytedance.android.ec.host.api.dialog.DialogHost
import com.bytedance.android.ec.host.api.service.IECHostService
import com.bytedance.ies.bullet.core.context.b
import org.json.JSONObject

class ToastMethod(contextProviderFactory: b) : ECBaseBridgeMethod(contextProviderFactory) {
    companion object {
    }

    private val bridgeName = "toast"

    override fun a(): String {
        return bridgeName
    }

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {

        val context = d()

        // has() is checked before optString so that a missing key fails instead of showing an
        // empty toast.
        if (!params.has("text")) {
            iReturn.onFailure(0, "no params found")
            return
        }

        val msg = params.optString("text")

        // With no context nothing is shown and iReturn gets a failure.
        if (context != null) {
            // The services are looked up again on every toast, not cached as in the core.services
            // holders.
            ServiceLocator.resolveService(IECHostService::class.java).getService(DialogHost::class.java).showDialog(context, msg, false, false)
            iReturn.onSuccess("")
        } else {
            iReturn.onFailure(0, "no context found")
        }
    }
}
