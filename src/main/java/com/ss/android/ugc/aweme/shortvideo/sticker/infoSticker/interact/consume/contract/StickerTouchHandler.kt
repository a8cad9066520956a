/*
 * Touch contract for a sticker: set the params first, then hitTest checks a point at a playback
 * time, and handleTouch reports any popup to the listener.
 */
package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.contract

import com.ss.android.ugc.aweme.sticker.InteractStickerParams

interface StickerTouchHandler {
    /** 设置贴纸参数 */
    fun setStickerParams(interactStickerParams: InteractStickerParams)

    /** 判断是否命中贴纸区域 */
    fun hitTest(timeMs: Long, stickerIndex: Int, x: Float, y: Float): Boolean

    /** 处理点击事件 */
    fun handleTouch(timeMs: Long, stickerIndex: Int, x: Float, y: Float, poiPopListener: PoiPopListener): Boolean
}
