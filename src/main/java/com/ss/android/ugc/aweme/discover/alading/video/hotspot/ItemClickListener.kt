/*
 * Handles a tap on one video item of the hot-spot sub adapter. After reporting the click to the
 * click agent, it shows an error toast and stops when no network is available. Otherwise it
 * records the item's aid and passes position, view, aweme and the adapter's items to the adapter's
 * click handler.
 */
package com.ss.android.ugc.aweme.discover.alading.video.hotspot

import android.view.View
import com.bytedance.ies.dmt.ui.toast.ToastHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.bytedance.common.utility.NetworkUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.model.Aweme

class ItemClickListener(private val adapter: SearchHotSpotWithVideoSubAdapter,
                        private val aweme: Aweme,
                        private val position: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, patchRedirect,
                        false, 84120).isSupported) {
            return
        }
        com.bytedance.apm.agent.v2.instrumentation.ClickAgent.onClick(v)
        if (!NetworkUtils.isNetworkAvailable(adapter.context)) {
            ToastHelper.makeErrorToast(adapter.context,
                    R.string.network_unavailable).show()
            return
        }
        // lastAid lives on the adapter's companion, so every adapter instance shares it, and it is
        // set before the handler runs.
        SearchHotSpotWithVideoSubAdapter.lastAid = aweme.aid
        adapter.clickHandler.onItemClick(position, v, aweme, adapter.items)
    }

    companion object {
        @JvmStatic
        var patchRedirect: ChangeQuickRedirect? = null
    }

}
