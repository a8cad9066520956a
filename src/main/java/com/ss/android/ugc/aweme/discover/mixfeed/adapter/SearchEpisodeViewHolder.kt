/*
 * Holds one episode cell's views: the episode text, the tag text and its remote background image,
 * plus the root view that the adapter uses as the click target.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.RemoteImageView

class SearchEpisodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
	val episodeText : TextView = itemView.findViewById<DmtTextView>(R.id.episode)
	val vipTagText : TextView = itemView.findViewById<DmtTextView>(R.id.vip_tag)
	val vipTagBg : RemoteImageView = itemView.findViewById(R.id.vip_tag_bg)
	val itemRoot = itemView
}
