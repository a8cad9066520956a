package com.ss.android.ugc.aweme.commerce.sdk.service

import com.ss.android.ugc.aweme.commerce.sdk.service2.AdSupportManager
import com.ss.android.ugc.aweme.commerce.service.env.ICommerceMainService

/** The commerce pages' way to the app's commerce services. */
object CommerceMainServiceUtil {
    @JvmStatic
    fun mainService(): ICommerceMainService = AdSupportManager.getService()
}
