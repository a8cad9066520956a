/*
 * The film counterpart of the album card, which shares the wrapped row's item view and hands the
 * row a struct built from the film.
 */
package com.ss.android.ugc.aweme.favorites.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.favorites.a.MediumInfo
import com.ss.android.ugc.aweme.favorites.a.VideoCollectionStruct

/** A collected film's card (type 0): shown and opened as the collected long-video row. */
class MediumCollectViewHolder(private val row: CollectListVideoViewHolder) : RecyclerView.ViewHolder(row.itemView) {
    fun bindData(medium: MediumInfo) {
        // Type 0 carries the film first and no album.
        row.bind(VideoCollectionStruct(0, medium, null))
    }

    companion object {
        /**
         * Each call inflates a fresh collect_list_video_item without attaching it to the parent.
         */
        @JvmStatic
        fun getInstance(parent: ViewGroup): MediumCollectViewHolder = MediumCollectViewHolder(
            CollectListVideoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.collect_list_video_item, parent, false),
                "personal_collection", 7))
    }
}
