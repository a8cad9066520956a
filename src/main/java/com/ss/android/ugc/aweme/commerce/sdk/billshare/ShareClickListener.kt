/*
 * Handles taps on the bill-share screen's share button. A tap is rejected with a toast when the
 * activity's sequence id equals the signed-in user's id, and is dropped silently when ClickFilter
 * counts it as a fast repeat. Otherwise it builds a shop-order share model from the activity's
 * displayed good and ids, turns that model into a commercial-data string, asks the external AV
 * service to load the recorder, and posts a click event. The activity's fields must already be set
 * before a tap reaches this listener.
 */
package com.ss.android.ugc.aweme.commerce.sdk.billshare

import android.text.TextUtils
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.sdk.account.utils.ToastUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.events.BillShareClickEvent
import com.ss.android.ugc.aweme.framework.services.IUserService
import com.ss.android.ugc.aweme.utils.click.ClickFilter
import com.ss.android.ugc.aweme.out.AVExternalServiceImpl
import com.ss.android.ugc.aweme.services.UserService
import com.ss.android.ugc.aweme.services.external.ui.RecordConfig
import com.ss.android.ugc.aweme.shortvideo.edit.ShopOrderShareStruct
import com.ss.android.ugc.aweme.shortvideo.edit.PublishShareModel
import com.ss.android.ugc.aweme.commerce.sdk.service2.AdSupportManager

class ShareClickListener(private val activity: BillShareActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // When a Robust patch reports this call as supported, the patch has handled the click and
        // none of the listener's own logic runs.
        if (PatchProxy.proxy(arrayOf(view), this, quickRedirect, false, 67332).isSupported) {
            return
        }
        // The click is recorded before the checks below, so rejected and fast-repeat taps are
        // recorded too.
        ClickAgent.onClick(view)
        val sequence = BillShareActivity.getSequenceId(activity)
        // If no user service is returned, currentUserID is null, and TextUtils.equals is then true
        // only when the sequence id is also null, which shows the toast.
        val currentUserID = (UserService.createIUserServicebyMonsterPlugin(false) as IUserService?)?.getCurrentUserID()
        if (TextUtils.equals(sequence, currentUserID)) {
            ToastUtils.showToast(activity, activity.resources.getString(R.string.bill_share_own_order))
            return
        } else if (ClickFilter.isFastClick(view)) {
            return
        } else {
            // Opens the recorder with the goods attached as commercial data, patchable through Robust
            if (!PatchProxy.proxy(arrayOf<Any?>(), activity, BillShareActivity.quickRedirect, false, 67357).isSupported) {
                val shareModel = PublishShareModel()
                shareModel.setTitle(activity.mDisplayGood.shortTitle())
                val struct = ShopOrderShareStruct()
                struct.setOriginItemId(activity.mItemId)
                struct.setOriginUserId(activity.mUserId)
                struct.setPromotionId(activity.mDisplayGood.promotionId)
                shareModel.setShopOrderShareStruct(struct)
                val publishExtensionModelString = AdSupportManager.getService()
                    .getPublishExtensionModelString(shareModel)
                // The shoot way "unboxing" and the creation id are also set on the event below, so
                // the recording and the event carry the same values.
                val builder = RecordConfig.Builder().shootWay("unboxing").creationId(activity.mCreationId)
                    .commercialData(publishExtensionModelString)
                AVExternalServiceImpl.createIExternalServicebyMonsterPlugin(false)
                    .asyncService(RecordServiceLoader(activity, builder))
                val event = BillShareClickEvent()
                event.shootWay = "unboxing"
                event.creationId = activity.mCreationId
                event.enterFrom = activity.getEnterFrom()
                event.post()
            }
            return
        }
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
