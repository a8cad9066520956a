/*
 * Opens the dialer filled in with the phone param but does not place the call, so no call
 * permission is involved. It needs the page's context and a non-empty number.
 */
package com.ss.android.ugc.aweme.bullet.bridge.commerce

import android.content.Intent
import android.net.Uri
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONObject

/**
 * Opens the dialer with a phone number ({phone}).
 */
class MakeCallMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "makeCall"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val context = context ?: return iReturn.onFailure(0, "no context")
        val phone = params.optString("phone")
        if (phone.isEmpty()) return iReturn.onFailure(0, "no phone")
        // NEW_TASK lets a context that is not an activity, such as the application's, start the
        // dialer.
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        // Success means only that the dialer was started.
        iReturn.onSuccess(null)
    }
}
