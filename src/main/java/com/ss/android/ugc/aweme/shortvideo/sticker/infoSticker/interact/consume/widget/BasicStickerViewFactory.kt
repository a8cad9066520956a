/*
 * Builds the basic interactive sticker view for one InteractStickerStruct, taking the context,
 * sticker item, parent view and time provider from the owning InteractStickerWidget. createView
 * first lets a Robust patch redirect replace the whole method. It then lets the builder's own
 * patch redirect supply the view. Only if neither answers does it copy layout coordinates onto the
 * sticker item and construct a BasicStickerView itself.
 */
package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.widget

import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.StickerViewBuilder
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.contract.InteractStickerView
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.view.BasicStickerView
import com.ss.android.ugc.aweme.sticker.data.InteractStickerStruct

class BasicStickerViewFactory internal constructor(
        private val stickerStruct: InteractStickerStruct,
        private val widget: InteractStickerWidget) : InteractStickerWidget.StickerViewSupplier {

    override fun createView(): InteractStickerView? {
        // If an installed patch redirect reports isSupported, its result is returned unchanged and
        // nothing below runs.
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 179527)
        if (result.isSupported) {
            return result.result as InteractStickerView?
        }
        val builder = StickerViewBuilder.Companion
        val context = widget.mContext
        val stickerItem = widget.stickerItem
        // The widget must already have a parent that is a View; a null parent fails the !! and a
        // non-View parent fails the cast, both before any view is built.
        val rootView = widget.parent!! as View
        val timeProvider = widget.timeProvider
        val builderResult = PatchProxy.proxy(
                arrayOf<Any?>(context, stickerItem, stickerStruct, rootView, timeProvider),
                builder,
                StickerViewBuilder.Companion.patchRedirect,
                false,
                179249)
        val view: BasicStickerView?
        if (builderResult.isSupported) {
            view = builderResult.result as BasicStickerView?
        } else {
            // Apply the layout values to the sticker item before building the view
            val layoutInfo = stickerItem?.layoutHelper?.getLayoutInfo()
            // With a null sticker item both setters are skipped. With no layout helper or no
            // layout info, both coordinates fall back to 0.0f, while info of x=120f, y=300f is
            // copied as is.
            stickerItem?.setLayoutX(layoutInfo?.x ?: 0.0f)
            stickerItem?.setLayoutY(layoutInfo?.y ?: 0.0f)
            view = BasicStickerView(stickerStruct.type,
                                               context,
                                               rootView,
                                               stickerStruct,
                                               stickerItem)
        }
        return view as InteractStickerView?
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
