package com.ss.android.ugc.aweme.commercialize.utils

/**
 * The commerce stickers of videos: which ones are split into a left and a right half (the setting
 * commerce.two_sided_stickers, a comma-separated list of sticker ids), and the half that the last
 * tap on one of them hit.
 */
object CommerceStickerUtils {
    @JvmStatic
    var clickSide: String = ""

    @JvmStatic
    fun isTargetSticker(stickerId: String?): Boolean =
        !stickerId.isNullOrEmpty() && System.getProperty("commerce.two_sided_stickers", "").split(",").contains(stickerId)
}
