/*
 * Callback that receives each attached view holder for preloading.
 */
package com.ss.android.ugc.aweme.mix.util

import androidx.recyclerview.widget.RecyclerView

/**
 * 预加载
 */
interface ViewHolderPreloader {
    fun preload(viewHolder: RecyclerView.ViewHolder)
}
