/*
 * Shows a collected mini app row with its name and its icon URL. A click opens the mini app
 * through MiniAppServiceProxy with fixed extra parameters and then also logs the base click event.
 */
package com.ss.android.ugc.aweme.favorites.viewholder

import android.view.View

import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.miniapp_api.model.MicroAppInfo
import com.ss.android.ugc.aweme.miniapp_api.model.params.ExtraParams
import com.ss.android.ugc.aweme.miniapp_api.services.MiniAppServiceProxy

class CollectListMicroViewHolder(
        itemView: View,
        enterFrom: String,
        position: Int
) : BaseCollectListNormalViewHolder<MicroAppInfo>(
        itemView,
        enterFrom,
        position
) {
    override fun reportClick() {
        // If the proxy has no service, the app is not opened, but the click event is still logged.
        MiniAppServiceProxy.inst().service?.openMiniApp(itemView.context, data,
                ExtraParams.Builder()
                        .enterFrom("setting_page")
                        .position("recently")
                        .scene("021001")
                        .build())
        super.reportClick()
    }

    override fun bindContent() {
        setTitle(data?.name)
        ImageLoader.bindImageUrl(coverImage, data?.icon)
    }
}
