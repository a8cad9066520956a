package com.ss.android.ugc.aweme.feed.event

/**
 * A sticker's pop-up is about to show (the id of the sticker view), or, with no id, a showing
 * pop-up was asked again and stays as it is.
 */
class StickerPopupEvent(val popupId: Int = 0)
