package com.ss.android.ugc.aweme.pay.wallet

import android.content.Context
import android.content.Intent
import com.android.ttcjpaysdk.thirdparty.PayOrderInfo
import com.android.ttcjpaysdk.thirdparty.PayRequest
import com.ss.android.ugc.aweme.miniapp.impl.ConstantDependImpl
import com.ss.android.ugc.aweme.pay.service.transaction.PayTransaction
import com.ss.android.ugc.aweme.pay.service.transaction.PayTransactionListener
import com.ss.android.ugc.aweme.pay.service.wx.WxIntentHandler
import com.tencent.mm.opensdk.modelpay.PayResp
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * A wallet payment. pay() pays the order through CJPay's pay request, with the WeChat app id of
 * the wallet's context; its result (WeChat's comes back through WXPayEntryActivity to the request's
 * pay task) goes to the transaction's listener. The newest transaction also takes WeChat's answers
 * to the wallet's own WeChat payments (PayListenerHolder keeps the latest handler). The result's
 * channel is given in the mini-app constants' terms (ConstantDependImpl).
 */
class WalletPayTransaction(
    private val reference: WeakReference<Context>,
    private val listener: PayTransactionListener
) : PayTransaction, WxIntentHandler {
    private var request: PayRequest? = null

    init {
        PayListenerHolder.setListener(this)
    }

    override fun pay(order: JSONObject) {
        val context = reference.get() ?: return
        // The result names its channel in the mini-app constants' terms (Alipay 0, WeChat 1), not
        // the order's pay way (1 WeChat, 2 Alipay, 3 CMB).
        val constants = ConstantDependImpl()
        val channel = when (val payWay = PayOrderInfo.parse(order.toString())?.payWay ?: 0) {
            2 -> constants.payAliChannel
            1 -> constants.payWeixinChannel
            else -> payWay
        }
        val wxAppId = WalletSDKContext2.current?.wxAppId ?: ""
        request = PayRequest(context, "", wxAppId, order) { result ->
            listener.onPayResult(result.optInt("code", 1), result.optString("raw_code").toIntOrNull() ?: 0, channel)
        }.also { it.pay() }
    }

    override fun handle(context: Context, intent: Intent) {
        // A payment made through CJPay hears WeChat's answer through its pay request.
        if (request != null) return
        val extras = intent.extras ?: return
        val resp = PayResp(extras)
        if (resp.type != PayResp().type) return
        listener.onPayResult(if (resp.errCode == 0) 0 else if (resp.errCode == -2) 2 else 1, resp.errCode, 1)
    }
}
