/*
 * Finds the dialog holding the calling page by the container id in the kit view's session info,
 * dismisses it and answers with no data.
 */
package com.ss.android.ugc.aweme.bullet.bridge.common

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import com.ss.android.ugc.aweme.bullet.views.BulletUIContainerDialog
import org.json.JSONObject

/**
 * Closes the Bullet panel dialog that shows the page (found by the page's container id).
 */
class CloseCurrentPanelMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "closeCurrentPanel"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        // A missing kit view, session info or container id all fail alike, with "no page".
        val containerId = getKitView()?.sessionInfo?.containerId ?: return iReturn.onFailure(0, "no page")
        val panel = BulletUIContainerDialog.findByContainerId(containerId) ?: return iReturn.onFailure(0, "no panel")
        panel.dismiss()
        iReturn.onSuccess(null)
    }
}
