/*
 * Posts a CloseDialogEvent on the default greenrobot EventBus and answers success at once, whether
 * or not a panel is listening.
 */
package com.ss.android.ugc.aweme.bullet.bridge.commerce

import com.bytedance.android.ec.bullet.event.CloseDialogEvent
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Closes the e-commerce bottom panel.
 */
class ClosePanelMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "closePanel"

    /**
     * The call's params are ignored.
     */
    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        EventBus.getDefault().post(CloseDialogEvent())
        // Success only means that the event was posted, not that any panel closed.
        iReturn.onSuccess(null)
    }
}
