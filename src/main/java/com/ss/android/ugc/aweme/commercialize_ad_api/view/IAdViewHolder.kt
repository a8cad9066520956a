/*
 * Base RecyclerView holder for ad rows, where bind fills the item view from ad parameters of type
 * T.
 */
package com.ss.android.ugc.aweme.commercialize_ad_api.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdParams

abstract class IAdViewHolder<T : AdParams?>(itemView: View) : RecyclerView.ViewHolder(itemView) {
  abstract fun bind(context: Context, params: T)
}
