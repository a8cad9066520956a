/*
 * Creates new RecyclerView view holders; ViewHolderPool calls it when prefilling.
 */
package com.ss.android.ugc.aweme.flowfeed.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface ViewHolderGenerator {

    fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

}
