/*
 * Ties a Bullet container load to its pop-up dialog. Only two callbacks act: a failed load
 * dismisses the dialog, and a loaded kit instance becomes the dialog's bulletSession, which
 * forwards bridge events to the dialog's container view. The other callbacks do nothing.
 */
package com.ss.android.ugc.aweme.bullet.views

import android.net.Uri
import android.view.View
import com.bytedance.ies.bullet.core.kit.KitInstanceApi
import com.bytedance.ies.bullet.core.kit.Session
import com.bytedance.ies.bullet.core.kit.SessionInfo
import com.bytedance.ies.bullet.core.kit.bridge.BridgeEvent
import com.bytedance.ies.bullet.core.kit.i
import com.bytedance.ies.bullet.core.params.UriProvider
import com.bytedance.ies.bullet.ui.common.ContainerLoader
import com.bytedance.ies.bullet.ui.common.component.ViewWrapper

/**
 * The panel's page load: once the page's instance is there, it becomes the panel's session, whose
 * events reach the panel's container view; a failed load closes the panel.
 */
class LoadCallbackImpl(private val dialog: BulletUIContainerDialog) : ContainerLoader.LoadCallback {
    override fun onLoadStart(uri: Uri) {
    }

    /**
     * Any load failure dismisses the dialog, whatever the throwable.
     */
    override fun onLoadFail(uri: Uri, throwable: Throwable) {
        dialog.dismiss()
    }

    override fun onLoadUriSuccess(virtualView: View, uri: Uri, instanceApi: KitInstanceApi) {
    }

    override fun onLoadKitInstanceSuccess(viewComponents: List<ViewWrapper<out View>>, uri: Uri, instanceApi: KitInstanceApi, isInitialized: Boolean) {
        // Each kit-instance success replaces the previous session object.
        dialog.bulletSession = object : i {
            // Session info is null when the instance is not a Session.
            override fun a(): SessionInfo? = (instanceApi as? Session)?.sessionInfo

            override fun onEvent(event: BridgeEvent) {
                // Events are dropped while the dialog has no container view.
                dialog.containerView?.onEvent(event)
            }
        }
    }

    override fun onLoadParamsSuccess(instanceApi: KitInstanceApi, uri: Uri, params: UriProvider) {
    }
}
