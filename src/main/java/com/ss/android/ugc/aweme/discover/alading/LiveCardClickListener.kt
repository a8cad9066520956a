/*
 * Callbacks that a live card list sends to its owner when a card is tapped or shown.
 */
package com.ss.android.ugc.aweme.discover.alading

import android.view.View
import com.ss.android.ugc.aweme.feed.model.Aweme

interface LiveCardClickListener {
    fun onItemClick(position: Int, view: View, aweme: Aweme)
    fun onItemShow(position: Int, aweme: Aweme)
}
