package com.ss.android.ugc.aweme.pay.service.wx

import android.content.Context
import android.content.Intent

/** Takes the intent with which WeChat answers a payment. */
interface WxIntentHandler {
    fun handle(context: Context, intent: Intent)
}
