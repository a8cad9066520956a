package com.ss.android.ugc.aweme.discover.lynx.viewholder

/**
 * The video holder hands itself to its delegate through this interface.
 */
interface BulletViewCallback {

    /**
     * 更新关键词
     */
    fun updateKeyword(enabled: Boolean, keyword: String?)

    /**
     * 取positon
     */
    fun getItemPosition(): Int

    fun resume()

    /** The card's video stops (it left the screen, or the page paused). */
    fun pause() {
    }
}
