package com.ss.android.ugc.aweme.sticker

/**
 * Where an interactive sticker's video is shown: the size of the video view that its positions
 * are relative to.
 */
class InteractStickerParams {
    var videoWidth: Int = 0
    var videoHeight: Int = 0
}
