/*
 * Supplies the comment sticker view for an InteractStickerWidget by handing construction to the
 * bridge service. It passes the widget's context, sticker item, parent view and time provider
 * along with the sticker struct.
 */
package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.widget

import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.bridgeservice.IBridgeService
import com.ss.android.ugc.aweme.common.BridgeService
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.contract.InteractStickerView
import com.ss.android.ugc.aweme.sticker.data.InteractStickerStruct

class CommentStickerViewFactory internal constructor(
        private val stickerStruct: InteractStickerStruct,
        private val widget: InteractStickerWidget) : InteractStickerWidget.StickerViewSupplier {

    override fun createView(): InteractStickerView? {
        // A patch redirect that reports isSupported short-circuits the method, and its result is
        // returned as the view.
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 179526)
        if (result.isSupported) {
            return result.result as InteractStickerView?
        }
        // The service is requested on every call, and the cast throws if the returned object is
        // not an IBridgeService.
        val srv = BridgeService.createIBridgeServicebyMonsterPlugin(false) as IBridgeService
        return srv.createCommentStickerView(
                widget.mContext,
                widget.stickerItem,
                stickerStruct,
                widget.parent!! as View,
                widget.timeProvider
        )
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
