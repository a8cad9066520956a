package com.ss.android.ugc.aweme.common.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * One row type of a multi-type list: says whether it shows the item at a position, creates its
 * holder and binds it.
 */
abstract class BaseMultiTypeAdapter<T> {
    abstract fun isForViewType(items: T, position: Int): Boolean

    abstract fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun onBindViewHolder(items: T, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any?>)
}
