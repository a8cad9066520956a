/*
 * Reacts to how the search-ad Lynx view loads: once the content is shown, it reveals the bottom
 * view and notifies the holder, and on an error it hides the bottom view.
 */
package com.ss.android.ugc.aweme.newfollow.vh

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commercialize.view.SearchAdLynxView

class LynxViewCallback(private val holder: CommercialFlowFeedViewHolder) : SearchAdLynxView.LynxCallback {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onShown() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 144323).isSupported) {
            return
        }
        // The view is made visible before holder.onLynxShown(), so the holder sees it already on
        // screen.
        holder.lynxBottomView?.visibility = View.VISIBLE
        holder.onLynxShown()
    }


    override fun onError(e: Throwable) {
        if (PatchProxy.proxy(arrayOf(e), this, patchRedirect, false, 144324).isSupported) {
            return
        }
        // The throwable is neither logged nor rethrown; the failure only hides the view.
        holder.lynxBottomView?.visibility = View.GONE
    }
}
