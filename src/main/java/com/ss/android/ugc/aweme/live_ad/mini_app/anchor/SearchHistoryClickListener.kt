/*
 * Handles a tap on a search-history entry: it writes the entry into the search input, moves the
 * cursor to the end and runs the fragment's search.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor

import android.view.View
import android.widget.EditText
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.listener.ItemClickListener
import me.drakeet.multitype.MultiTypeAdapter

class SearchHistoryClickListener(val adapter: MultiTypeAdapter, val fragment: AnchorSearchFragment) : ItemClickListener<String> {
    override fun onItemClick(view: View, item: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, item), this, quickRedirect, false, 132552).isSupported) {
            return
        }
        // Put the history entry into the search box and search for it.
        val text: CharSequence = item
        // A second patch check uses the fragment's redirect, so a patch of that fragment method
        // can take over the whole fill-and-search step. setSelection(text.length) then puts the
        // cursor after the last character, e.g. at 5 for a five-letter entry.
        if (PatchProxy.proxy(arrayOf<Any?>(text), fragment, AnchorSearchFragment.quickRedirect, false, 132568).isSupported) {
            return
        }
        (fragment.findCachedViewById(R.id.live_ad_search_input) as EditText).setText(text)
        (fragment.findCachedViewById(R.id.live_ad_search_input) as EditText).setSelection(text.length)
        // Runs only after the input already holds the history entry.
        fragment.performSearch()
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
