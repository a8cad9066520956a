package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.contract.PoiPopListener
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.position.PoiStickerPresenter
import com.ss.android.ugc.aweme.sticker.StickerItem
import com.ss.android.ugc.aweme.sticker.data.InteractStickerStruct

/** A place's sticker: a tap on it shows the place's name and address in a bubble. */
class PoiStickerView(
    val type: Int,
    context: Context,
    rootView: View,
    stickerStruct: InteractStickerStruct,
    stickerItem: StickerItem?
) : BaseStickerPopupView(stickerStruct.index, context, rootView, stickerStruct, stickerItem) {
    private val presenter = PoiStickerPresenter(context, this, stickerStruct, stickerItem)

    override fun setStickerParams(interactStickerParams: StickerItem) {
        super.setStickerParams(interactStickerParams)
        presenter.setStickerParams(interactStickerParams)
    }

    override fun hitTest(timeMs: Long, stickerIndex: Int, x: Float, y: Float) = presenter.hitTest(timeMs, stickerIndex, x, y)

    override fun handleTouch(timeMs: Long, stickerIndex: Int, x: Float, y: Float, poiPopListener: PoiPopListener) =
        presenter.handleTouch(timeMs, stickerIndex, x, y, poiPopListener)

    override fun findChildView(index: Int): View? = null

    override fun getStickerIndex() = index

    override fun prepareShow() {
        interactParams?.interactListener?.onInteract(index, true)
    }

    override fun createContentView(): View? = TextView(context).apply {
        text = listOfNotNull(presenter.poiStruct.poiName, presenter.poiStruct.address).joinToString("\n")
    }

    override fun onPopupDismissed() {}
}
