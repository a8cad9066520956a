/*
 * Checks that a pay response handed to the pay entry activity reaches the callback set on WXPay,
 * paired with the order id stored in WalletSDKContext beforehand.
 */
package com.ss.android.ugc.aweme.sdk

import com.ss.android.ugc.aweme.sdk.wallet.app.WalletSDKContext
import com.ss.android.ugc.aweme.sdk.wallet.module.pay.WXPay
import com.ss.android.ugc.aweme.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** WeChat's pay answer reaches the wallet's WXPay callback with the order being paid. */
@RunWith(RobolectricTestRunner::class)
class WalletServiceWXPayTest {
    @Test
    fun payAnswerGoesToTheWalletCallbackWithTheCurrentOrder() {
        val seen = mutableListOf<String>()
        WXPay.setWXPayResultCallback { code, orderId -> seen.add("$code:$orderId") }
        // The expected "-2:order-9" shows the callback gets the response's errCode together with
        // this stored id. The prepayId w1 does not appear in it.
        WalletSDKContext.getInstance().currentOrderId = "order-9"
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()

        entry.onResp(PayResp().apply { errCode = -2; prepayId = "w1" })

        assertEquals(listOf("-2:order-9"), seen)
    }
}
