package com.ss.android.ugc.aweme.pay.service

import com.ss.android.ugc.aweme.pay.PayServiceImpl

/** Hands out the app's pay service. */
object PayServiceProvider {
    @JvmStatic
    fun get(): IPayService = PayServiceImpl.getService(false)
}
