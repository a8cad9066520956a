package com.ss.android.ugc.aweme.util

import android.app.Application
import com.bytedance.debugbox.base.a_2
import com.ss.android.ugc.aweme.account.AccountProxyService

/** What the debug box asks of the app: the signed-in user ("" when none). */
class DebugBoxCallback(private val application: Application) : a_2.Callback {
    override fun getUserId(): String = AccountProxyService.userService().curUserId ?: ""
}
