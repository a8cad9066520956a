/*
 * Holds a card's root view plus its avatar and title views, found once when the holder is created
 * so every later bind reuses them.
 */
package com.ss.android.ugc.aweme.discover.ui.episode.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.AvatarImageView

class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var rootView: View = itemView
    var avatarImage: AvatarImageView = itemView.findViewById(R.id.movie_source_avatar)
    var titleView: TextView = itemView.findViewById(R.id.movie_source_title)
}
