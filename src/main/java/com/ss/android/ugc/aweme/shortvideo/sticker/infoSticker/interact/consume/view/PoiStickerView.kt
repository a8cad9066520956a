/*
 * Shows a place sticker. Hits and touches go to PoiStickerPresenter through PresentedStickerView,
 * and the bubble's text is read from that presenter's poiStruct.
 */
package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.view

import android.content.Context
import android.view.View
import android.widget.TextView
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
) : PresentedStickerView(context, rootView, stickerStruct, stickerItem) {
    override val presenter = PoiStickerPresenter(context, this, stickerStruct, stickerItem)

    override fun findChildView(index: Int): View? = null

    override fun createContentView(): View? = TextView(context).apply {
        // listOfNotNull drops a missing name or address. A place with only a name shows a single
        // line with no trailing newline, and a place with neither shows empty text.
        text = listOfNotNull(presenter.poiStruct.poiName, presenter.poiStruct.address).joinToString("\n")
    }
}
