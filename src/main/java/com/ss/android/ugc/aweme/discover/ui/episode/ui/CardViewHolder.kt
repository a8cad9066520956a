package com.ss.android.ugc.aweme.discover.ui.episode.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.base.ui.AvatarImageView

/**
 * Finds the avatar and title views once per holder, so binding does not repeat the lookups.
 */
class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var rootView: View = itemView
    var avatarImage: AvatarImageView = itemView.findViewById(2131174356)
    var titleView: TextView = itemView.findViewById(2131174357)
}
