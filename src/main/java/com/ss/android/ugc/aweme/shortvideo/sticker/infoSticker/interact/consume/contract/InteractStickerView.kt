/*
 * Contract for an interactive sticker view, combining touch handling and child-view hosting with
 * access to its sticker struct and indices.
 */
package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.contract

import com.ss.android.ugc.aweme.sticker.data.InteractStickerStruct

/**
 * 交互贴纸视图接口
 * 组合了 贴纸宿主 与 命中/触摸
 */
interface InteractStickerView : StickerTouchHandler, StickerViewHost {

    fun setStickerStruct(stickerStruct: InteractStickerStruct?)

    fun getStickerIndex(): Int

    fun getStickerStruct(): InteractStickerStruct?

    fun getCurrentIndex(): Int
}
