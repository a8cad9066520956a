/*
 * Handles the result of a title check. A hit rejects the candidate title with a toast, and a pass
 * commits it to the mini app service and tells the panel. The service is looked up from
 * MiniAppManager on each use; if it is null its updates are skipped, but the panel and list still
 * change.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.panel

import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.bytedance.android.live.utility.AppContextHolder
import com.bytedance.android.livehostapi.business.depend.livead.ResponseCallback
import com.bytedance.android.livehostapi.business.depend.livead.a.BaseResponse2
import com.bytedance.android.livehostapi.business.depend.livead.a.SensitiveTitleResult
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.live_ad.mini_app.MiniAppManager

class ReviewCallback internal constructor(private val panel: MiniAppChoosePanel, private val title: String) : ResponseCallback<BaseResponse2> {

    override fun onSuccess(response: BaseResponse2) {
        // Assumes the response is a SensitiveTitleResult; any other type throws
        // ClassCastException.
        val result = response as SensitiveTitleResult
        if (PatchProxy.proxy(arrayOf<Any>(result), this, redirectTarget, false, 132954).isSupported) {
            return
        }
        // On a hit the title is left unapplied, the service is re-enabled and the list is shown
        // again. A pass does the reverse: the service is disabled and the list hidden.
        if (result.hit) {
            val toast = Toast.makeText(AppContextHolder.getCONTEXT(), "内容包含违禁字符, 请修改后重试", Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            ReviewToastProxy.show(toast)
            val anchor0 = MiniAppManager.getInstance().service
            anchor0?.enabled = true
            panel.mList?.visibility = View.VISIBLE
        } else {
            val anchor0 = MiniAppManager.getInstance().service
            // The old title is read before the overwrite so that onTitleChanged receives the
            // previous value rather than the new one.
            val lastTitle = anchor0?.title
            val anchor = MiniAppManager.getInstance().service
            anchor?.title = title
            panel.onTitleChanged(lastTitle)
            val anchor1 = MiniAppManager.getInstance().service
            anchor1?.enabled = false
            panel.mList?.visibility = View.GONE
        }
    }

    override fun onError(e: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(e), this, redirectTarget, false, 132953).isSupported) {
            return
        }
        val toast = Toast.makeText(AppContextHolder.getCONTEXT(), "网络错误请重试", Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        ReviewToastProxy.show(toast)
    }

    companion object {

        // Robust hot-patch redirect
        @JvmField
        var redirectTarget: ChangeQuickRedirect? = null
    }
}
