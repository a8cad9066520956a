/*
 * Looks up each card view once by id when the holder is built, so binds reuse the references. The
 * ids must exist in the inflated layout, or the non-null properties fail at construction.
 */
package com.ss.android.ugc.aweme.discover.alading

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.lighten.loader.SmartCircleImageView
import com.bytedance.lighten.loader.SmartImageView

class LiveCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The whole item view; the adapter sets the card's click listener on it.
     */
    val rootView = itemView
    val cover: SmartImageView = itemView.findViewById(R.id.b8a)
    val desc: TextView = itemView.findViewById(R.id.u8)
    val authorAvatar: SmartCircleImageView = itemView.findViewById(R.id.d2)
    val authorName: TextView = itemView.findViewById(R.id.d5)
    val likeCount: TextView = itemView.findViewById(R.id.akd)
    val liveTag: View = itemView.findViewById(R.id.amh)
    val liveTagText: TextView = itemView.findViewById(R.id.cfe)
    val replayTag: View = itemView.findViewById(R.id.a9d)
    val liveLabel: SmartImageView = itemView.findViewById(R.id.ame)

}
