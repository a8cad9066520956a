package com.ss.android.ugc.aweme.flowfeed.impl

import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.contract.TimeProvider
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.widget.AbsInteractStickerWidget
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.widget.InteractStickerViewModel

/** A follow card's interactive stickers: the video's stickers, published again at each play-time update. */
class FeedInteractStickerWidget : AbsInteractStickerWidget() {
    private val viewModel = InteractStickerViewModel()
    private var aweme: Aweme? = null
    /** The play time (ms) of the last update. */
    var timeMillis = 0L
        private set

    override fun getViewModel(): InteractStickerViewModel = viewModel

    override fun updateAweme(aweme: Aweme) {
        this.aweme = aweme
        viewModel.stickers.value = aweme.interactStickers.orEmpty()
    }

    override fun updateInteractData(timeProvider: TimeProvider) {
        timeMillis = timeProvider.getTimeMillis()
        viewModel.stickers.value = aweme?.interactStickers.orEmpty()
    }
}
