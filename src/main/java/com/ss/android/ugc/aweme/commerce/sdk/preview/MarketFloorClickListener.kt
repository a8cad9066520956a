/*
 * Handles a click on a market floor entry of the preview page by logging the click, then opening
 * the floor's mini-app link if one is set, else its plain URL. Before navigating, each branch
 * checks the network and shows a toast instead when there is none.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.text.TextUtils
import android.view.View
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.router.AppRouter
import com.ss.android.ugc.aweme.commerce.sdk.util.ClickLogger
import com.bytedance.android.shopping.store.dto.PromotionMarketFloor
import com.ss.android.ugc.aweme.miniapp_api.model.params.ExtraParams
import com.ss.android.ugc.aweme.miniapp_api.services.MiniAppServiceProxy

internal class MarketFloorClickListener(private val floor: PromotionMarketFloor, private val activity: PreviewActivity) : View.OnClickListener {
    public override fun onClick(view: View?): Unit {
        ClickLogger.logClick(activity.isAd, activity.adInfo?.logExtra, activity.promotion, "click_goods_list")
        // A non-empty tma_url takes priority over url, and url is never tried afterwards, even
        // when the mini app fails to open.
        if (!TextUtils.isEmpty(floor.tma_url)) {
            if (!NetworkUtils.isNetworkAvailable(activity.headerView.context)) {
                UIUtils.displayToast(activity, R.string.dat)
                return
            }
            // If the mini-app service reports that it could not open the link, the same link is
            // routed as an ordinary URL.
            if (!MiniAppServiceProxy.inst().getService().openMiniApp(activity, floor.tma_url, ExtraParams.Builder().build())) {
                AppRouter.openUrl(floor.tma_url, activity)
            }
            return
        }
        // With neither link set, the click is only logged and nothing opens.
        if (TextUtils.isEmpty(floor.url)) return
        if (!NetworkUtils.isNetworkAvailable(activity.headerView.context)) {
            UIUtils.displayToast(activity, R.string.dat)
            return
        }
        val params = HashMap<String, String>()
        params["entrance_location"] = "fullscreen_card"
        AppRouter.openUrl(floor.url, activity, params)
    }
}
