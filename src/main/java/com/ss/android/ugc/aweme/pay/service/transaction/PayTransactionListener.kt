package com.ss.android.ugc.aweme.pay.service.transaction

/**
 * Hears a wallet payment's result: its status (0 paid, 1 failed, 2 cancelled, 3 WeChat not
 * installed, 4 WeChat too old), the pay app's own code (WeChat's error code, Alipay's result
 * status) and the channel, the order's pay way (1 WeChat, 2 Alipay, 3 CMB).
 */
interface PayTransactionListener {
    fun onPayResult(status: Int, code: Int, channel: Int)
}
