/*
 * Handles a tap on one item of the live-with-video sub list. It stops if no network is available;
 * otherwise it stores the item's aid in the adapter's shared static lastClickedAid and passes the
 * position, view, aweme and the adapter's items to the adapter's clickHandler.
 */
package com.ss.android.ugc.aweme.discover.alading.live

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.e.c
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.bytedance.common.utility.NetworkUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.alading.video.SearchMultiVideoAdapter
import com.ss.android.ugc.aweme.feed.model.Aweme

internal class ItemClickListener(private val adapter: SearchLiveWithVideoSubAdapter, val aweme: Aweme, val position: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 83921).isSupported) {
            return
        }
        ClickAgent.onClick(view)
        // With no network, c.b is called with the network_unavailable string and the click goes no
        // further, so lastClickedAid keeps its previous value.
        if (!NetworkUtils.isNetworkAvailable(adapter.context)) {
            c.b(adapter.context, R.string.network_unavailable).a()
            return
        }
        SearchLiveWithVideoSubAdapter.lastClickedAid = aweme.getAid()
        adapter.clickHandler.onItemClick(position, view, aweme, (adapter as SearchMultiVideoAdapter).items)
    }

    companion object {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
