package com.ss.android.ugc.aweme.live_ad.mini_app.anchor.listener

import android.view.View

/**
 * Told which item of a list row was clicked.
 */
interface ItemClickListener<T> {
    fun onItemClick(view: View, item: T)
}
