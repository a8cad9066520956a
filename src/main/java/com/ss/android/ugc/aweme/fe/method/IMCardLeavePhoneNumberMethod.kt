package com.ss.android.ugc.aweme.fe.method

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONObject

/**
 * Leaves the user's phone number on a business's IM card ({phone_number}): a number of 5 to 20
 * digits is answered with its masked form, any other is refused.
 */
class IMCardLeavePhoneNumberMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "leavePhoneNumber"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val phone = params.optString("phone_number").filter { it != ' ' && it != '-' }
        if (!Regex("\\+?\\d{5,20}").matches(phone)) return iReturn.onFailure(0, "not a phone number")
        val shown = minOf(3, phone.length - 3)
        iReturn.onSuccess(JSONObject().put("masked", phone.take(shown) + "*".repeat(phone.length - shown - 2) + phone.takeLast(2)))
    }
}
