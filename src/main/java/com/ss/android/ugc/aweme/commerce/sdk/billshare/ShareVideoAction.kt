/*
 * Opens the detail page for a video tapped in the bill-share list and logs the tap. The function
 * takes the video, the tapped view and a third string that it ignores. It reads the promotion id
 * from the activity's displayed good and hands the presenter's list model to the commerce service.
 * Only then does it route to the aweme detail URL and post a share event.
 */
package com.ss.android.ugc.aweme.commerce.sdk.billshare

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.router.AnalyticsSender
import com.ss.android.ugc.aweme.router.RouteBuilder
import com.ss.android.ugc.aweme.commerce.sdk.events.BillShareEvent
import com.ss.android.ugc.aweme.commerce.sdk.service2.AdSupportManager
import com.ss.android.ugc.aweme.commerce.service.env.ICommerceMainService
import com.ss.android.ugc.aweme.common.model.BaseListModel
import com.ss.android.ugc.aweme.feed.model.Aweme

class ShareVideoAction(private val activity: BillShareActivity) : (Aweme, View, String) -> Unit {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(video: Aweme, view: View, ignored: String) {
        // A supported Robust patch replaces the whole action, including the routing and the event.
        if (PatchProxy.proxy(arrayOf<Any?>(video, view, ignored), this, changeQuickRedirect, false, 67326).isSupported) {
            return
        }
        val promotionId = BillShareActivity.getDisplayGood(activity).promotionId
        val service: ICommerceMainService = AdSupportManager.getService()
        // Presenter lookup, patchable through Robust
        val quickRedirect: ChangeQuickRedirect? = BillShareActivity.quickRedirect
        // This is a static proxy with a null target: when it is patched, the patch supplies the
        // presenter, and otherwise the activity's mPresenter is used.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(activity), null, quickRedirect, true, 67355)
        val presenter: ShareActivityPresenter = if (result.isSupported) {
            result.result as ShareActivityPresenter
        } else {
            activity.mPresenter
        }
        // The unchecked cast assumes the presenter's model is a BaseListModel of Aweme. The model
        // is set on the service before the route is opened.
        service.setListModel(presenter.model as BaseListModel<Aweme, *>)
        AnalyticsSender.getInstance().open(activity, RouteBuilder.create("aweme://aweme/detail/${video.aid}").addParam("page_type", "unboxing_page").addParam("promotion_id", promotionId).addParam("refer", "unboxing_page").addParam("video_from", "from_commerce_bill_share").build(), view)
        val event = BillShareEvent()
        event.enterFrom = "unboxing_page"
        event.awemeId = video.aid
        event.post()
    }
}
