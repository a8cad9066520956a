/*
 * Supplies the default interactive sticker view by passing the sticker struct to
 * StickerViewBuilder.create, together with the widget's context, sticker item, parent view, time
 * provider and vote detail save data.
 */
package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.widget

import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.StickerViewBuilder
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.contract.InteractStickerView
import com.ss.android.ugc.aweme.sticker.data.InteractStickerStruct

class DefaultStickerViewFactory internal constructor(private val stickerStruct: InteractStickerStruct, private val widget: InteractStickerWidget) : InteractStickerWidget.StickerViewSupplier {
    override fun createView(): InteractStickerView? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 179524)
        // A supported patch redirect wins outright; otherwise the builder's result, possibly null,
        // is returned as InteractStickerView?. The widget's parent must be a non-null View, or the
        // call throws before the builder runs.
        return if (result.isSupported) {
            result.result as InteractStickerView?
        } else StickerViewBuilder.create(
                widget.mContext,
                widget.stickerItem,
                stickerStruct,
                widget.parent!! as View,
                widget.timeProvider,
                widget.voteDetailSaveData) as InteractStickerView?
    }

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
