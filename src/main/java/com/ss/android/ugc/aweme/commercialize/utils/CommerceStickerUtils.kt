package com.ss.android.ugc.aweme.commercialize.utils

/**
 * The commerce stickers of videos: which ones are split into a left and right half, and the half
 * that the last tap on one of them hit.
 */
object CommerceStickerUtils {
    /** The sticker ids whose two halves open different things. */
    private val TWO_SIDED_STICKERS = mutableSetOf<String>()

    @JvmStatic
    var clickSide: String = ""

    @JvmStatic
    fun isTargetSticker(stickerId: String?): Boolean = stickerId != null && stickerId in TWO_SIDED_STICKERS
}
