/*
 * Keeps one process-wide WxIntentHandler, which PayServiceImpl.onWxIntent forwards WeChat intents
 * to; setListener replaces any previous handler.
 */
package com.ss.android.ugc.aweme.pay.wallet

import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.pay.service.wx.WxIntentHandler

class PayListenerHolder private constructor() {

  companion object {
    @JvmField
    var listener: WxIntentHandler? = null
    val instance = PayListenerHolder()

    var redirect: ChangeQuickRedirect? = null
    fun setListener(l: WxIntentHandler) {
    listener = l
    }

  }
}
