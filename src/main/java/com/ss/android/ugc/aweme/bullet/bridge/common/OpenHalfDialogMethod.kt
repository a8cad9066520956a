package com.ss.android.ugc.aweme.bullet.bridge.common

import android.app.Activity
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.impl.ShowBulletDialogAction
import com.ss.android.ugc.aweme.bullet.views.BulletContainerConfig
import org.json.JSONObject

/**
 * "openHalfDialog": opens a Bullet page in a pop-up panel over the calling page's Activity. The
 * page gives its url, the parameters for the panel's page (data), the panel type, the stack mode
 * and the parent panel's container id, the window colour and the back-press and keyboard switches.
 */
class OpenHalfDialogMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name: String
        get() = "openHalfDialog"

    override fun call(params: JSONObject, iReturn: BridgeCallback) {
        val activity = context as? Activity
        val url = params.optString("url")
        if (activity == null || url.isEmpty()) {
            iReturn.onFailure(0, if (activity == null) "no activity" else "url is empty")
            return
        }
        val config = BulletContainerConfig(
            url = url,
            extraParams = params.optJSONObject("data") ?: JSONObject(),
            panelType = params.optInt("panel_type"),
            stackMode = params.optInt("stack_mode"),
            parentContainerId = params.optString("container_id"),
            backgroundColor = params.optString("bg_color", "#00000000"),
            disableBackPress = params.optBoolean("disable_back_press"),
            enableKeyboard = params.optBoolean("enable_keyboard")
        )
        ShowBulletDialogAction(activity, config) { }.invoke()
        iReturn.onSuccess(JSONObject())
    }
}
