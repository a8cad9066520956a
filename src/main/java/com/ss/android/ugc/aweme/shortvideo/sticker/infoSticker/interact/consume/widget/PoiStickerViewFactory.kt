/*
 * Builds the Poi sticker view for an InteractStickerWidget, using the same two patch checks as
 * BasicStickerViewFactory: a Robust redirect on createView, then the builder's redirect fed the
 * widget's context, sticker item, parent view and time provider. Only when both decline does it
 * ask the IPoiService whether Poi stickers are supported. Only in that case does it copy layout
 * coordinates onto the sticker item and construct a PoiStickerView. An unsupported service leaves
 * the result null, so callers must handle a missing view.
 */
package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.widget

import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.poi.PoiServiceImpl
import com.ss.android.ugc.aweme.poi.service.IPoiService
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.StickerViewBuilder
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.contract.InteractStickerView
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.view.PoiStickerView
import com.ss.android.ugc.aweme.sticker.data.InteractStickerStruct

class PoiStickerViewFactory internal constructor(
        private val stickerStruct: InteractStickerStruct,
        private val widget: InteractStickerWidget) : InteractStickerWidget.StickerViewSupplier {
    override fun createView(): InteractStickerView? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 179523)
        if (result.isSupported) {
            return result.result as InteractStickerView?
        }
        val builder = StickerViewBuilder.Companion
        val context = widget.mContext
        val stickerItem = widget.stickerItem
        val rootView = widget.parent!! as View
        val timeProvider = widget.timeProvider
        // The builder's redirect receives the five arguments the builder would take, and a
        // supported answer is used as the view even when it is null.
        val builderResult = PatchProxy.proxy(
                arrayOf<Any?>(context, stickerItem, stickerStruct, rootView, timeProvider),
                builder,
                StickerViewBuilder.Companion.patchRedirect,
                false,
                179248)
        var view: PoiStickerView? = null
        if (builderResult.isSupported) {
            view = builderResult.result as PoiStickerView?
        } else {
            val service = PoiServiceImpl.createIPoiServicebyMonsterPlugin(false) as IPoiService
            // When this is false the view keeps its initial null and the sticker item's layout
            // coordinates are left untouched.
            if (service.isSupportPoiStickers()) {
                // Apply the layout values to the sticker item before building the view
                val layoutInfo = stickerItem?.layoutHelper?.getLayoutInfo()
                stickerItem?.setLayoutX(layoutInfo?.x ?: 0.0f)
                stickerItem?.setLayoutY(layoutInfo?.y ?: 0.0f)
                view = PoiStickerView(stickerStruct.type,
                                                    context,
                                                    rootView,
                                                    stickerStruct,
                                                    stickerItem)
            }
        }
        return view as InteractStickerView?
    }

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
