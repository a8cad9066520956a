/*
 * Declares two factories that build an InteractStickerView from a sticker's data, one for the
 * comment kind and one for the donation kind. Each takes the context, the root view and an
 * optional time provider, and either may return null.
 */
package com.ss.android.ugc.aweme.bridgeservice

import android.content.Context
import android.view.View
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.contract.InteractStickerView
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.contract.TimeProvider
import com.ss.android.ugc.aweme.sticker.StickerItem
import com.ss.android.ugc.aweme.sticker.data.InteractStickerStruct

/** The app's views that other modules' video cells show: the comment and donation sticker views. */
interface IBridgeService {
    /**
     * stickerItem and timeProvider may be null, while struct and rootView are non-null in the
     * signature.
     */
    fun createCommentStickerView(context: Context, stickerItem: StickerItem?, struct: InteractStickerStruct,
                                 rootView: View, timeProvider: TimeProvider?): InteractStickerView?

    fun createDonationStickerView(context: Context, stickerItem: StickerItem?, struct: InteractStickerStruct,
                                  rootView: View, timeProvider: TimeProvider?): InteractStickerView?
}
