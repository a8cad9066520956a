/*
 * Holds one shared BusinessTools instance and two listeners for it: one reports the signed-in
 * user's id as an extra parameter, and the other hands the feedback button to FeedbackHelper's
 * listener. Availability and enabled state both come from FeedbackHelper.isLocalTest(), so they
 * always agree.
 */
package com.ss.android.ugc.aweme.util

import com.bytedance.business.base.BusinessTools
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.account.AccountProxyService

/** The business tools (a test build's bug-report tool): available and on only in the local test channel. */
object BusinessToolsHelper {
    @JvmField
    var redirector: ChangeQuickRedirect? = null

    /**
     * Created once with the object. AppStateConsumer sets its foreground flag through
     * getBusinessTools().
     */
    private val businessTools = BusinessTools()

    @JvmField
    val moreParamsListener = BusinessTools.OnGetMoreParamsListener {
        mapOf("user_id" to AccountProxyService.userService().curUserId)
    }

    @JvmField
    val goToFeedbackListener = BusinessTools.GoToFeedbackListener { context ->
        FeedbackHelper.goToFeedbackPageListener.goToFeedbackPage(context)
    }

    @JvmStatic
    fun isAvailable(): Boolean = FeedbackHelper.isLocalTest()

    @JvmStatic
    fun isEnabled(): Boolean = isAvailable()

    @JvmStatic
    fun getBusinessTools(): BusinessTools = businessTools
}
