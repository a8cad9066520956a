package com.ss.android.ugc.aweme.sticker.callback

/**
 * Told when a sticker view takes a touch gesture from the video under it, or lets it go.
 */
interface StickerStateListener {
    fun onTouchIntercepted(intercepted: Boolean)
}
