/*
 * Runs an action only for a logged-in user. If the account service already reports a login, the
 * callback runs at once. Otherwise the login screen is shown, and the callback is wrapped so it
 * fires after a successful login.
 */
package com.ss.android.ugc.aweme.commerce.sdk.util

import android.app.Activity
import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.AccountService
import com.ss.android.ugc.aweme.IAccountService
import com.ss.android.ugc.aweme.base.component.ActivityResultCallback
import com.ss.android.ugc.aweme.login.LoginHelper

object LoginCheckHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * activity may be null; it is only handed to LoginHelper.showLogin and is not used when the
     * user is already logged in.
     */
    fun requireLogin(activity: Activity?, enterFrom: String, enterMethod: String, callBack: () -> Unit) {
        if (!PatchProxy.proxy(arrayOf(activity, enterFrom, enterMethod, callBack), this, changeQuickRedirect, false, 70288).isSupported) {
            if ((AccountService.createIAccountServicebyMonsterPlugin(false) as IAccountService).userService().isLogin) callBack()
            else LoginHelper.showLogin(activity, enterFrom, enterMethod, LoginCallback(callBack = callBack))
        }
    }

    /**
     * Adapts the Kotlin callback to ActivityResultCallback. Only onResultOK invokes it, so a
     * cancelled login leaves the action unrun.
     */
    private class LoginCallback(private val callBack: () -> Unit) : ActivityResultCallback {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onResultOK() {
            if (!PatchProxy.proxy(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 70286).isSupported) {
                callBack()
            }
        }

        override fun onResultCancelled(bundle: Bundle?) {
            if (!PatchProxy.proxy(arrayOf(bundle), this, changeQuickRedirect, false, 70285).isSupported) {

            }
        }
    }
}
