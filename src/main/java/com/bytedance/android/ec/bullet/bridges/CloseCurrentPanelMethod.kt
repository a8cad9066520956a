/*
 * Bridge method whose a() returns "closeCurrentPanel": it posts a CloseDialogEvent on the default
 * EventBus, which a registered ECBulletBottomDialog handles by dismissing itself.
 */
package com.bytedance.android.ec.bullet.bridges

import com.bytedance.android.ec.bullet.event.CloseDialogEvent
import com.bytedance.ies.bullet.core.context.b
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class CloseCurrentPanelMethod(contextProviderFactory: b) : ECBaseBridgeMethod(contextProviderFactory) {

    companion object {

    }

    private val bridgeName: String = "closeCurrentPanel"

    override fun a(): String = bridgeName

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        EventBus.getDefault().post(CloseDialogEvent())
        // Success is reported with an empty string as data once post has returned.
        iReturn.onSuccess("")
    }
}
