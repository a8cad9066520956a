package com.ss.android.ugc.aweme.sticker

/** The sticker views' name for the parameters of a video's interactive stickers. */
typealias StickerItem = InteractStickerParams
