package com.ss.android.ugc.aweme.sticker.callback

/**
 * Told when a sticker view takes a touch gesture from the video under it, or lets it go, and when
 * a sticker's animation starts and ends.
 */
interface StickerStateListener {
    fun onTouchIntercepted(intercepted: Boolean)

    fun onAnimStart() {}

    fun onAnimEnd() {}
}
