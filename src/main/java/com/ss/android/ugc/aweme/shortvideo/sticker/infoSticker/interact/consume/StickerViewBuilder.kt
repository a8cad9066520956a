/*
 * Chooses the view that shows an interactive sticker from its numeric type. create switches on
 * struct.type. A vote gets VoteStickerView, along with the sink that keeps its votes. A POI gets
 * PoiStickerView. Every other value, whether one of the constants below or not, falls to
 * BasicStickerView. Each view also receives the type itself, so it can tell apart the kinds that
 * share its class.
 */
package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume

import android.content.Context
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.contract.InteractStickerView
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.contract.TimeProvider
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.contract.VoteDetailSaveData
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.view.BasicStickerView
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.view.PoiStickerView
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.view.VoteStickerView
import com.ss.android.ugc.aweme.sticker.StickerItem
import com.ss.android.ugc.aweme.sticker.data.InteractStickerStruct

/** Builds the view of an interactive sticker by its type. */
class StickerViewBuilder {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        /**
         * These are the type codes as InteractStickerStruct.type carries them. Only TYPE_VOTE and
         * TYPE_POI get their own view here; the other four share the basic view.
         */
        const val TYPE_GENERAL = 0
        const val TYPE_POI = 1
        const val TYPE_VOTE = 2
        const val TYPE_COMMENT = 3
        const val TYPE_DONATION = 4
        const val TYPE_COMMERCE = 5

        /** A vote or POI sticker's own view; any other type is a basic sticker. */
        @JvmStatic
        fun create(context: Context, stickerItem: StickerItem?, struct: InteractStickerStruct, rootView: View,
                   timeProvider: TimeProvider?, voteDetailSaveData: VoteDetailSaveData): InteractStickerView? =
            when (struct.type) {
                // Only the vote view takes voteDetailSaveData, the sink through which its votes
                // are kept.
                TYPE_VOTE -> VoteStickerView(struct.type, context, rootView, struct, stickerItem, voteDetailSaveData)
                TYPE_POI -> PoiStickerView(struct.type, context, rootView, struct, stickerItem)
                else -> BasicStickerView(struct.type, context, rootView, struct, stickerItem)
            }
    }
}
