/*
 * Keeps one shared instance of the bridge service and builds the interactive sticker views for it.
 * The comment sticker and the donation sticker get the same basic sticker view, so what appears
 * depends only on the struct, its type and the sticker item. The time provider is accepted by both
 * methods but is not passed on, and the sticker item may be null.
 */
package com.ss.android.ugc.aweme.common

import android.content.Context
import android.view.View
import com.ss.android.ugc.aweme.bridgeservice.IBridgeService
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.contract.InteractStickerView
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.contract.TimeProvider
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.view.BasicStickerView
import com.ss.android.ugc.aweme.sticker.StickerItem
import com.ss.android.ugc.aweme.sticker.data.InteractStickerStruct

/**
 * The bridge service: a comment or donation sticker is a basic sticker view whose pop-up shows the
 * sticker's text (its attributes).
 */
class BridgeService private constructor() : IBridgeService {
    companion object {
        private val INSTANCE = BridgeService()

        /**
         * Every call returns the same instance, whatever the flag.
         */
        @JvmStatic
        fun createIBridgeServicebyMonsterPlugin(fromPlugin: Boolean): Any = INSTANCE
    }

    /**
     * The view's type is read from the struct rather than fixed to a comment type, so the struct
     * decides how the sticker behaves.
     */
    override fun createCommentStickerView(context: Context, stickerItem: StickerItem?, struct: InteractStickerStruct,
                                          rootView: View, timeProvider: TimeProvider?): InteractStickerView =
        BasicStickerView(struct.type, context, rootView, struct, stickerItem)

    override fun createDonationStickerView(context: Context, stickerItem: StickerItem?, struct: InteractStickerStruct,
                                           rootView: View, timeProvider: TimeProvider?): InteractStickerView =
        BasicStickerView(struct.type, context, rootView, struct, stickerItem)
}
