package com.ss.android.ugc.aweme.anchor.binder.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.anchor.AnchorActionCallback
import me.drakeet.multitype.ItemViewBinder

/**
 * The anchor picker's binders: each makes its holder (createViewHolder) and binds an item
 * (bindViewHolder), and can reach the picker's activity through anchorActionCallback.
 */
abstract class BaseItemViewBinder<T, VH : RecyclerView.ViewHolder>(val anchorActionCallback: AnchorActionCallback?) :
    ItemViewBinder<T, RecyclerView.ViewHolder>() {

    open inner class BaseItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    abstract fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun bindViewHolder(holder: RecyclerView.ViewHolder, item: T)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        createViewHolder(inflater, parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: T) = bindViewHolder(holder, item)
}
