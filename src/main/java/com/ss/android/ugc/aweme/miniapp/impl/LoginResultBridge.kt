/*
 * Adapts an optional ILoginListener to LoginCallback, passing type, error code and data on
 * unchanged; a null listener ignores every result.
 */
package com.ss.android.ugc.aweme.miniapp.impl

import com.ss.android.ugc.aweme.IAccountService.LoginCallback
import com.ss.android.ugc.aweme.miniapp_api.listener.ILoginListener

class LoginResultBridge(private val listener: ILoginListener?) : LoginCallback {
    override fun onResult(type: Int, errorCode: Int, data: Any?) {
        listener?.onResult(type, errorCode, data)
    }
}
