/*
 * Wraps an item view in a ViewHolder that adds no fields or binding logic.
 */
package com.ss.android.ugc.aweme.music.adapter.type

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MarginViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
