package com.ss.android.ugc.aweme.pay.service.transaction

/** Hears a wallet payment's result: WeChat's error code (0 paid, -2 cancelled) and its prepay id. */
interface PayTransactionListener {
    fun onPayResult(errCode: Int, prepayId: String?)
}
