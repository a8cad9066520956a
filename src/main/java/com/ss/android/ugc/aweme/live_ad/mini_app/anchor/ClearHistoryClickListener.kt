/*
 * Clears the search fragment's history list and hides the clear-history text when tapped, after
 * reporting the click to ClickAgent.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor

import android.view.View
import android.widget.TextView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

class ClearHistoryClickListener(val fragment: AnchorSearchFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, quickRedirect, false, 132560).isSupported) {
            return
        }
        ClickAgent.onClick(v)
        // Clearing the items alone doesn't redraw the list, so the adapter is notified afterwards.
        // A null adapter skips both steps.
        fragment.historyAdapter?.items?.clear()
        fragment.historyAdapter?.notifyDataSetChanged()
        // Non-null cast: this throws if the view can't be found, e.g. once the fragment's view is
        // gone.
        val clearAllHistories = fragment.findCachedViewById(R.id.live_ad_search_clear_history) as TextView
        clearAllHistories.visibility = View.GONE
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
