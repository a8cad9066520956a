/*
 * Reports a failed request by toast and then writes the title given at construction onto the mini
 * app service. Success does nothing beyond the redirect check.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.panel

import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast
import com.bytedance.android.live.base.exception.ApiServerException
import com.bytedance.android.live.utility.AppContextHolder
import com.bytedance.android.livehostapi.business.depend.livead.ResponseCallback
import com.bytedance.android.livehostapi.business.depend.livead.a.BaseResponse2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.live_ad.mini_app.MiniAppManager

class ShowErrorCallback internal constructor(private val title: String) : ResponseCallback<BaseResponse2> {

    override fun onSuccess(response: BaseResponse2) {
        if (PatchProxy.proxy(arrayOf<Any>(response), this, redirectTarget, false, 132951).isSupported) {
            return
        }
    }

    override fun onError(e: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(e), this, redirectTarget, false, 132950).isSupported) {
            return
        }
        // The server's message is shown only for an ApiServerException with code 4011103 and a
        // non-empty errorMsg. Any other throwable, code or blank message gets the generic
        // network-error toast.
        if (e is ApiServerException && e.errorCode == 4011103 && !TextUtils.isEmpty(e.errorMsg)) {
            val toast = Toast.makeText(AppContextHolder.getCONTEXT(), e.errorMsg, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            ErrorToastProxy.show(toast)
        } else {
            val toast = Toast.makeText(AppContextHolder.getCONTEXT(), "网络错误请重试", Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            ErrorToastProxy.show(toast)
        }

        // Runs after either toast; a null service skips the assignment.
        val anchor = MiniAppManager.getInstance().service
        anchor?.title = title
    }

    companion object {

        // Robust hot-patch redirect
        @JvmField
        var redirectTarget: ChangeQuickRedirect? = null
    }
}
