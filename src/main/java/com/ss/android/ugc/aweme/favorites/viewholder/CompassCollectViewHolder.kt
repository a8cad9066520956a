/*
 * Wraps a long-video row holder and reuses its item view, so the album card looks and behaves like
 * that row.
 */
package com.ss.android.ugc.aweme.favorites.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.favorites.a.VideoCollectionStruct
import com.ss.android.ugc.aweme.favorites.model.CompassInfo

/** A collected album's card (type 1): shown and opened as the collected long-video row. */
class CompassCollectViewHolder(private val row: CollectListVideoViewHolder) : RecyclerView.ViewHolder(row.itemView) {
    fun bindData(compass: CompassInfo) {
        // Type 1 has no medium and holds the album in the third field.
        row.bind(VideoCollectionStruct(1, null, compass))
    }

    companion object {
        /**
         * Inflates the long-video row layout without attaching it and builds its holder with
         * personal_collection and 7, the same arguments as the film card.
         */
        @JvmStatic
        fun getInstance(parent: ViewGroup): CompassCollectViewHolder = CompassCollectViewHolder(
            CollectListVideoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.collect_list_video_item, parent, false),
                "personal_collection", 7))
    }
}
