package com.ss.android.ugc.aweme.miniapp

import android.os.Looper
import com.ss.android.ugc.aweme.main.MainActivity
import com.ss.android.ugc.aweme.miniapp.impl.PayDependImpl
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A mini app's order is paid through the wallet's CJPay request; the mini app hears the outcome. */
@RunWith(RobolectricTestRunner::class)
class PayDependImplTest {
    private fun order(way: Int) = JSONObject().put("data", JSONObject()
        .put("sdk_info", JSONObject().put("sign", "s").put("prepayid", "p1").put("order_info", "a=1"))
        .put("trade_info", JSONObject().put("way", way)))

    private fun pay(way: Int): List<String> {
        val seen = mutableListOf<String>()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        PayDependImpl().miniAppAliPay(activity, order(way)) { status, code, channel -> seen.add("$status:$code:$channel") }
        for (i in 0 until 100) {
            if (seen.isNotEmpty()) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return seen
    }

    @Test
    fun alipayOrderAnswersCancelled() {
        // The Alipay stand-in answers "cancelled" (6001); the channel is the mini-app
        // constants' Alipay (0), not the order's pay way (2).
        assertEquals(listOf("2:6001:0"), pay(2))
    }

    @Test
    fun wechatOrderWithoutWechatFails() {
        assertEquals(listOf("3:0:1"), pay(1))
    }
}
