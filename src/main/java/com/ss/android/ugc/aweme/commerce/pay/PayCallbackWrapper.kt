package com.ss.android.ugc.aweme.commerce.pay

import com.ss.android.ugc.aweme.commerce.service.listener.PayResultListener
import com.ss.android.ugc.aweme.pay.service.transaction.PayTransactionListener

/** Hands a wallet payment's result on to a commerce pay listener. */
class PayCallbackWrapper(private val listener: PayResultListener) : PayTransactionListener {
    override fun onPayResult(status: Int, code: Int, channel: Int) {
        listener.onPayResult(status, code, channel)
    }
}
