/*
 * Keeps the search screen's views in step with the input box. Before any edit it shows the history
 * list and hides the empty, no-content, result and loading views. After each edit it shows the
 * delete icon only while the box holds text, and onTextChanged does nothing past its patch check.
 * Every view is read through findCachedViewById with a non-null cast, so the watcher must only
 * fire while the fragment's view exists.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.view.LiveAdLoadingLayout

class SearchTextWatcher(val fragment: AnchorSearchFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        if (PatchProxy.proxy(arrayOf<Any?>(s), this, quickRedirect, false, 132558).isSupported) {
            return
        }
        // INVISIBLE rather than GONE keeps the icon's space in the layout. For example, deleting
        // the last character (length 0) hides the icon, and typing one shows it again.
        if (s.length == 0) {
            val searchDelete = fragment.findCachedViewById(R.id.live_ad_search_delete) as ImageView
            searchDelete.visibility = View.INVISIBLE
        } else {
            val searchDelete = fragment.findCachedViewById(R.id.live_ad_search_delete) as ImageView
            searchDelete.visibility = View.VISIBLE
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(s, start, count, after), this, quickRedirect, false, 132556).isSupported) {
            return
        }
        // Runs before every edit, including setText calls from the history and clear-text
        // listeners, so filling or clearing the box from code also switches back to the history
        // view.
        val recyclerSearchHistory = fragment.findCachedViewById(R.id.live_ad_search_history) as RecyclerView
        recyclerSearchHistory.visibility = View.VISIBLE
        // Hide the search result views.
        if (!PatchProxy.proxy(arrayOf<Any?>(), fragment, AnchorSearchFragment.quickRedirect, false, 132572).isSupported) {
            val txtSearchResultEmpty = fragment.findCachedViewById(R.id.live_ad_search_empty) as TextView
            txtSearchResultEmpty.visibility = View.GONE
            val txtSearchNoContext = fragment.findCachedViewById(R.id.live_ad_search_no_context) as TextView
            txtSearchNoContext.visibility = View.GONE
            val recyclerSearchResult = fragment.findCachedViewById(R.id.live_ad_search_result) as RecyclerView
            recyclerSearchResult.visibility = View.GONE
            val loadingList = fragment.findCachedViewById(R.id.live_ad_search_loading) as LiveAdLoadingLayout
            loadingList.visibility = View.GONE
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(s, start, before, count), this, quickRedirect, false, 132557).isSupported) {
            return
        }
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
