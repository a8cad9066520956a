/*
 * Callbacks that fire when an item at an adapter position comes into view or leaves it.
 */
package com.ss.android.ugc.aweme.challenge.ui.lynx

import androidx.recyclerview.widget.RecyclerView

interface ItemVisibilityListener {
    fun onItemVisible(holder: RecyclerView.ViewHolder, position: Int)
    fun onItemInvisible(holder: RecyclerView.ViewHolder, position: Int)
}
