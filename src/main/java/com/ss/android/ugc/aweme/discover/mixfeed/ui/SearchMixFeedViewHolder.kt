package com.ss.android.ugc.aweme.discover.mixfeed.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The general results' views: the list and the status line shown while it is empty. */
class SearchMixFeedViewHolder(val recyclerView: RecyclerView, val statusView: TextView) {

    fun showStatus(text: CharSequence) {
        statusView.text = text
        statusView.visibility = View.VISIBLE
    }

    fun showList() {
        statusView.visibility = View.GONE
    }

    /** Back from the lock screen the list starts at its top, where the refreshed page goes. */
    fun onUserPresent() {
        recyclerView.scrollToPosition(0)
    }
}
