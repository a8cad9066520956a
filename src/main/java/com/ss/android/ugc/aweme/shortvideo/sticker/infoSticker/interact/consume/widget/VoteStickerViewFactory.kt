/*
 * Builds the vote sticker view for an InteractStickerWidget. After the createView patch check, it
 * offers the builder's patch redirect the context, sticker item, parent view and the widget itself
 * as vote detail save data. If that redirect declines, it sets the sticker item's layout
 * coordinates and constructs a VoteStickerView that receives the same save data. Unlike the other
 * suppliers here, it passes no time provider.
 */
package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.widget

import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.StickerViewBuilder
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.contract.InteractStickerView
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.contract.VoteDetailSaveData
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.view.VoteStickerView
import com.ss.android.ugc.aweme.sticker.data.InteractStickerStruct

class VoteStickerViewFactory internal constructor(
        private val stickerStruct: InteractStickerStruct,
        private val widget: InteractStickerWidget) : InteractStickerWidget.StickerViewSupplier {
    override fun createView(): InteractStickerView? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 179525)
        if (result.isSupported) {
            return result.result as InteractStickerView?
        }
        val builder = StickerViewBuilder.Companion
        val context = widget.mContext
        val stickerItem = widget.stickerItem
        val rootView = widget.parent!! as View
        // The widget itself must implement VoteDetailSaveData; otherwise this cast throws
        // ClassCastException before any view is built.
        val voteDetailSaveData = widget as VoteDetailSaveData
        val builderResult = PatchProxy.proxy(
                arrayOf<Any?>(context, stickerItem, stickerStruct, rootView, voteDetailSaveData),
                builder,
                StickerViewBuilder.Companion.patchRedirect,
                false,
                179250)
        val view: VoteStickerView?
        if (builderResult.isSupported) {
            view = builderResult.result as VoteStickerView?
        } else {
            // Apply the layout values to the sticker item before building the view
            val layoutInfo = stickerItem?.layoutHelper?.getLayoutInfo()
            // A null sticker item skips both setters. A missing layout helper or missing layout
            // info gives 0.0f for x and y, while info of x=40f, y=90f is copied unchanged.
            stickerItem?.setLayoutX(layoutInfo?.x ?: 0.0f)
            stickerItem?.setLayoutY(layoutInfo?.y ?: 0.0f)
            view = VoteStickerView(stickerStruct.type,
                                               context,
                                               rootView,
                                               stickerStruct,
                                               stickerItem,
                                               voteDetailSaveData)
        }
        return view as InteractStickerView?
    }

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
