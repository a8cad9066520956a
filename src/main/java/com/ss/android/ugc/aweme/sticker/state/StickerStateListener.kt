package com.ss.android.ugc.aweme.sticker.state

/** The vote views' name for a sticker's state listener. */
typealias StickerStateListener = com.ss.android.ugc.aweme.sticker.callback.StickerStateListener
