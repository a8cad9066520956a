/*
 * Builds the text-extra list a feed item renders, turning gif sticker entries into emoji spans
 * through IGifEmojiService and passing all other entries through unchanged. PatchProxy may supply
 * the whole result first.
 */
package com.ss.android.ugc.aweme.flowfeed.utils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.comment.GifEmojiServiceImpl
import com.ss.android.ugc.aweme.comment.IGifEmojiService
import com.ss.android.ugc.aweme.emoji.model.GifEmojiInfo
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.model.TextExtraStruct

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * Text extra compatible with feed gif emoji and normal text extra.
 */
fun Aweme.compatTextExtra(): List<TextExtraStruct> = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 109083).takeIf { it.isSupported }?.run {
result as List<TextExtraStruct>} ?:kotlin.run {
    // Ordinary entries come first in their source order and gif spans are appended after them, so
    // the result is not sorted by start; a null textExtra gives an empty list.
    val textExtraList = mutableListOf<TextExtraStruct>()
    // type 4 entries are gif emoji stickers and are turned into emoji spans below
    textExtra?.filter { it.type != 4 }?.let {
        textExtraList += it
    }
    textExtra?.filter { it.type == 4 }?.forEach { textExtraStruct ->
        textExtraList += (GifEmojiServiceImpl.createIGifEmojiServicebyMonsterPlugin(false) as IGifEmojiService).getGifEmojiDetailTailSpan(GifEmojiInfo().apply {
            // A missing stickerUrl yields an empty UrlModel with 0 by 0 size, and a non-numeric
            // stickerId becomes id 0.
            animateUrl = textExtraStruct.stickerUrl ?: UrlModel()
            staticUrl = textExtraStruct.stickerUrl ?: UrlModel()
            width = textExtraStruct.stickerUrl?.width ?: 0
            height = textExtraStruct.stickerUrl?.height ?: 0
            id = textExtraStruct.stickerId?.toLongOrNull() ?: 0
            stickerType = textExtraStruct.stickerSource
            animateType = "gif"
        }, textExtraStruct.start, textExtraStruct.end)
    }
    textExtraList
}
