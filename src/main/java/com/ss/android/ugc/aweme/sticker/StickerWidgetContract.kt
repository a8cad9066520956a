package com.ss.android.ugc.aweme.sticker

/**
 * The interactive sticker widget of a video cell.
 */
interface StickerWidgetContract
