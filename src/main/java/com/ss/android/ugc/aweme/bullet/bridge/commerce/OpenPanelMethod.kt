/*
 * Shows a Bullet page inside the e-commerce bottom dialog. A container view is built and bound to
 * the core provider of a new ECBulletService, set as the dialog's content and shown. It is then
 * loaded with a schema made from the page's url and the e_commerce package.
 */
package com.ss.android.ugc.aweme.bullet.bridge.commerce

import android.net.Uri
import com.bytedance.android.ec.bullet.widgets.ECBulletBottomDialog
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.schema.SchemaBuilder
import com.bytedance.ies.bullet.ui.common.BulletContainerView
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import com.ss.android.ugc.aweme.commerce.sdk.service.ECBulletService
import org.json.JSONObject

/**
 * Opens a page ({url}) in the e-commerce bottom panel, with the EC kit's bridges.
 */
class OpenPanelMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "openPanel"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val context = context ?: return iReturn.onFailure(0, "no context")
        val url = params.optString("url")
        // An absent url reads as the empty string, so missing and empty urls are refused before
        // any view is made.
        if (url.isEmpty()) return iReturn.onFailure(0, "no url")
        val view = BulletContainerView(context).apply {
            id = com.bytedance.android.ec.bullet.R.id.bullet_container_view
            bindCoreProvider(ECBulletService().coreProvider)
        }
        ECBulletBottomDialog(context).apply { contentView = view }.show()
        view.load(SchemaBuilder().withUri(Uri.parse(url)).withPackages(listOf("e_commerce")).toUriBuilder().build())
        // The page is answered as soon as load is called, without waiting for the loaded page.
        iReturn.onSuccess(null)
    }
}
