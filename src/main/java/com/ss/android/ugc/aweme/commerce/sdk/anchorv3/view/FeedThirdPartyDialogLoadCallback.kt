package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view

import android.content.Context
import android.net.Uri
import android.view.View
import com.bytedance.ies.bullet.core.kit.KitInstanceApi
import com.bytedance.ies.bullet.core.params.UriProvider
import com.bytedance.ies.bullet.ui.common.ContainerLoader
import com.bytedance.ies.bullet.ui.common.component.ViewWrapper

/**
 * The third-party cart page's load: the dialog may be cancelled once the page is there; a page
 * that fails to load closes the dialog (and with it its Activity).
 */
class FeedThirdPartyDialogLoadCallback(
    private val contentView: View,
    private val dialog: FeedThirdPartyDialog,
    private val context: Context
) : ContainerLoader.LoadCallback {
    override fun onLoadStart(uri: Uri) {
    }

    override fun onLoadFail(uri: Uri, throwable: Throwable) {
        dialog.dismiss()
    }

    override fun onLoadUriSuccess(virtualView: View, uri: Uri, instanceApi: KitInstanceApi) {
        dialog.isCancelable = true
    }

    override fun onLoadKitInstanceSuccess(viewComponents: List<ViewWrapper<out View>>, uri: Uri, instanceApi: KitInstanceApi, isInitialized: Boolean) {
    }

    override fun onLoadParamsSuccess(instanceApi: KitInstanceApi, uri: Uri, params: UriProvider) {
    }
}
