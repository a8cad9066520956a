/*
 * Checks that WeChat's payment answer goes only to the transaction opened last on the pay service.
 * Two transactions are opened, each with a listener that writes down "status:code:channel". A
 * PayResp is written into a Bundle with the WeChat SDK's toBundle, and WXPayEntryActivity is
 * started with those extras, as WeChat would start it.
 */
package com.ss.android.ugc.aweme.pay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ss.android.ugc.aweme.pay.service.transaction.PayTransactionListener
import com.ss.android.ugc.aweme.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.ref.WeakReference

/** WeChat's answer to a wallet payment reaches the newest pay transaction through WXPayEntryActivity. */
@RunWith(RobolectricTestRunner::class)
class WalletPayTransactionTest {
    @Test
    fun wechatsAnswerReachesTheNewestTransaction() {
        val first = mutableListOf<String>()
        val latest = mutableListOf<String>()
        // Both transactions are opened on this one service instance.
        val service = PayServiceImpl.getService(false)
        val context = WeakReference<Context>(RuntimeEnvironment.getApplication())
        service.newPayTransaction(context, listener(first))
        service.newPayTransaction(context, listener(latest))

        // The answer carries a prepay id and an error code of -2. The listener must get that code
        // unchanged, with status 2 and channel 1 as the test expects them.
        val resp = PayResp().apply { prepayId = "w7"; errCode = -2 }
        val extras = Bundle().also { resp.toBundle(it) }
        Robolectric.buildActivity(WXPayEntryActivity::class.java, Intent().putExtras(extras)).setup()

        // The earlier transaction's listener must hear nothing at all, not even a failure.
        assertEquals(listOf<String>(), first)
        assertEquals(listOf("2:-2:1"), latest)
    }

    /**
     * Each listener writes every result it gets into its own list, so a duplicate delivery would
     * show up as a second entry.
     */
    private fun listener(seen: MutableList<String>) = object : PayTransactionListener {
        override fun onPayResult(status: Int, code: Int, channel: Int) {
            seen.add("$status:$code:$channel")
        }
    }
}
