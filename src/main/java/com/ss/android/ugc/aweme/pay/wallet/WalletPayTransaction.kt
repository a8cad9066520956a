package com.ss.android.ugc.aweme.pay.wallet

import android.content.Context
import android.content.Intent
import com.ss.android.ugc.aweme.pay.service.transaction.PayTransaction
import com.ss.android.ugc.aweme.pay.service.transaction.PayTransactionListener
import com.ss.android.ugc.aweme.pay.service.wx.WxIntentHandler
import com.tencent.mm.opensdk.modelpay.PayResp
import java.lang.ref.WeakReference

/**
 * A wallet payment. The newest transaction takes WeChat's answers (PayListenerHolder keeps the
 * latest handler); WeChat's pay answer goes to the transaction's listener.
 */
class WalletPayTransaction(
    private val reference: WeakReference<Context>,
    private val listener: PayTransactionListener
) : PayTransaction, WxIntentHandler {
    init {
        PayListenerHolder.setListener(this)
    }

    override fun handle(context: Context, intent: Intent) {
        val extras = intent.extras ?: return
        val resp = PayResp(extras)
        if (resp.type != PayResp().type) return
        listener.onPayResult(resp.errCode, resp.prepayId)
    }
}
