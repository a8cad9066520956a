/*
 * Passes the ad Lynx container's load outcome to the view's callback: a failure goes to onError
 * with its throwable, and a loaded uri goes to onShown. The callback is read at each event, so
 * while it is null the event is dropped.
 */
package com.ss.android.ugc.aweme.commercialize.view

import android.net.Uri
import android.view.View
import com.bytedance.ies.bullet.core.kit.KitInstanceApi
import com.bytedance.ies.bullet.core.params.UriProvider
import com.bytedance.ies.bullet.ui.common.ContainerLoader
import com.bytedance.ies.bullet.ui.common.component.ViewWrapper

/** Tells the ad Lynx view's callback whether its page showed or failed. */
class LynxLoadListener(private val view: SearchAdLynxView) : ContainerLoader.LoadCallback {
    /**
     * Nothing is reported until the load ends.
     */
    override fun onLoadStart(uri: Uri) {}

    override fun onLoadFail(uri: Uri, throwable: Throwable) {
        view.callback?.onError(throwable)
    }

    override fun onLoadUriSuccess(virtualView: View, uri: Uri, instanceApi: KitInstanceApi) {
        view.callback?.onShown()
    }

    /**
     * The kit-instance and params stages report nothing; only the uri's success counts as shown.
     */
    override fun onLoadKitInstanceSuccess(viewComponents: List<ViewWrapper<out View>>, uri: Uri, instanceApi: KitInstanceApi, isInitialized: Boolean) {}

    override fun onLoadParamsSuccess(instanceApi: KitInstanceApi, uri: Uri, params: UriProvider) {}
}
