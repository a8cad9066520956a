package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.data

import android.view.View
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.contract.InteractStickerView
import com.ss.android.ugc.aweme.sticker.data.InteractStickerStruct

/**
 * 贴纸项，绑定索引、视图、结构体与 StickerView，贴纸数据容器
 */
class StickerItem(
    val index: Int,
    val view: View?,
    val struct: InteractStickerStruct,
    val stickerView: InteractStickerView,
)
