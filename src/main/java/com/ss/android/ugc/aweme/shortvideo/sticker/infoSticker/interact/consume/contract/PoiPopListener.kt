package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.contract

/**
 * 标识位置贴纸弹窗状态的监听器
 */
interface PoiPopListener {
    /**
     * 设置当前弹窗是否展示
     * @param isShow 是否展示
     */
    fun setPopShown(isShow: Boolean)
}
