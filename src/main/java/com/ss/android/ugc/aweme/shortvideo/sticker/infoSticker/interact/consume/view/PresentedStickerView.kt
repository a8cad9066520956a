/*
 * Hands a sticker view's hit testing and touch handling to the presenter that its subclass
 * supplies. It also keeps that presenter's sticker parameters in step with the view's own.
 */
package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.view

import android.content.Context
import android.view.View
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.contract.PoiPopListener
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.position.BaseStickerPresenter
import com.ss.android.ugc.aweme.sticker.StickerItem
import com.ss.android.ugc.aweme.sticker.data.InteractStickerStruct

/**
 * A sticker view whose hits and pop-up follow its position presenter: a tap at the sticker's place
 * and time starts the viewer's interaction and shows the pop-up.
 */
abstract class PresentedStickerView(
    context: Context,
    rootView: View,
    stickerStruct: InteractStickerStruct,
    stickerItem: StickerItem?
) : BaseStickerPopupView(stickerStruct.index, context, rootView, stickerStruct, stickerItem) {
    abstract val presenter: BaseStickerPresenter

    override fun setStickerParams(interactStickerParams: StickerItem) {
        // The base view stores the parameters first, then the presenter gets the same object, so
        // the view and its presenter work from one StickerItem.
        super.setStickerParams(interactStickerParams)
        presenter.setStickerParams(interactStickerParams)
    }

    /**
     * This only checks for a hit; the widget calls it on touch-down to decide whether the layer
     * keeps the gesture. handleTouch is the call that acts on the tap.
     */
    override fun hitTest(timeMs: Long, stickerIndex: Int, x: Float, y: Float) = presenter.hitTest(timeMs, stickerIndex, x, y)

    override fun handleTouch(timeMs: Long, stickerIndex: Int, x: Float, y: Float, poiPopListener: PoiPopListener) =
        presenter.handleTouch(timeMs, stickerIndex, x, y, poiPopListener)

    override fun getStickerIndex() = index

    override fun prepareShow() {
        // When interactParams or its listener is null, nothing is told.
        interactParams?.interactListener?.onInteract(index, true)
    }

    override fun onPopupDismissed() {}
}
