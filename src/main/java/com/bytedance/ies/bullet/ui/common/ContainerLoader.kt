/*
 * Contract for a loader that loads a Uri with an optional Bundle, reports each stage to an
 * optional LoadCallback, receives bridge events, and places a view inside its layout.
 */
package com.bytedance.ies.bullet.ui.common

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.bytedance.ies.bullet.core.ContainerCallback
import com.bytedance.ies.bullet.core.context.ContextAware
import com.bytedance.ies.bullet.core.kit.KitInstanceApi
import com.bytedance.ies.bullet.core.kit.KitCallback
import com.bytedance.ies.bullet.core.kit.bridge.BridgeEvent
import com.bytedance.ies.bullet.core.params.UriProvider
import com.bytedance.ies.bullet.ui.common.component.ViewWrapper

interface ContainerLoader : ContainerCallback, KitCallback, ContextAware {
    /**
     * Receives a start notice, a failure with its Throwable, and separate success reports for the
     * view, for the kit instance with its components and initialization flag, and for the Uri
     * params.
     */
    interface LoadCallback {
        fun onLoadStart(uri: Uri)

        fun onLoadFail(uri: Uri, throwable: Throwable)

        fun onLoadUriSuccess(
            virtualView: View,
            uri: Uri,
            instanceApi: KitInstanceApi
        )

        fun onLoadKitInstanceSuccess(
            viewComponents: List<ViewWrapper<out View>>,
            uri: Uri, instanceApi: KitInstanceApi, isInitialized: Boolean
        )

        fun onLoadParamsSuccess(instanceApi: KitInstanceApi, uri: Uri, params: UriProvider)
    }

    fun onEvent(event: BridgeEvent)

    /**
     * Bundle and callback may both be omitted, in which case no stage is reported.
     */
    fun load(uri: Uri, bundle: Bundle? = null, callback: LoadCallback? = null)

    /**
     * By default the view is centred, with all four margins at zero.
     */
    fun setViewLayout(
        virtualView: View,
        gravity: Int = Gravity.CENTER,
        topMargin: Int = 0,
        leftMargin: Int = 0,
        rightMargin: Int = 0,
        bottomMargin: Int = 0
    )
}
