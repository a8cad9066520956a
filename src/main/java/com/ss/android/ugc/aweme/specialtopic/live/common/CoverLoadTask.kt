package com.ss.android.ugc.aweme.specialtopic.live.common

import com.ss.android.ugc.aweme.base.model.UrlModel

/** Loads a live card's cover (the room's, else its owner's avatar) into the card's cover view. */
class CoverLoadTask(private val cover: UrlModel?, private val holder: LiveSpecialTopicViewHolder) : Runnable {
    override fun run() {
        val url = cover?.urlList?.firstOrNull { !it.isNullOrEmpty() } ?: cover?.uri ?: return
        holder.liveCover.setImageURI(url)
    }
}
