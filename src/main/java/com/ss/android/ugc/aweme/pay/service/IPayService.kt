package com.ss.android.ugc.aweme.pay.service

import android.content.Context
import android.content.Intent
import com.ss.android.ugc.aweme.pay.service.transaction.PayTransaction
import com.ss.android.ugc.aweme.pay.service.transaction.PayTransactionListener
import java.lang.ref.WeakReference

/** The wallet's pay service: its WeChat app id, a pay transaction per payment, and WeChat's answers. */
interface IPayService {
    fun initWalletSDKContext(wxAppId: String)

    fun newPayTransaction(reference: WeakReference<Context>, listener: PayTransactionListener): PayTransaction

    fun onWxIntent(context: Context, intent: Intent)
}
