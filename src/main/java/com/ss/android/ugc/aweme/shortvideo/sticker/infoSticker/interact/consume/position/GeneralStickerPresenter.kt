/*
 * Presenter for ordinary interactive stickers. Stamps for the given time come from the normal
 * track data, and a hit opens the view's popup, with the result passed to the listener.
 */
package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.position

import android.content.Context
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.TrackStampUtils
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.contract.PoiPopListener
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.view.BasicStickerView
import com.ss.android.ugc.aweme.sticker.InteractStickerParams
import com.ss.android.ugc.aweme.sticker.data.InteractStickerStruct
import com.ss.android.ugc.aweme.sticker.data.NormalTrackTimeStamp

class GeneralStickerPresenter(
    context: Context,
    view: BasicStickerView,
    stickerStruct: InteractStickerStruct,
    stickerParams: InteractStickerParams?,
) : BaseStickerPresenter(context, view, stickerStruct, stickerParams) {

    /**
     * 获取时间戳集合
     */
    override fun getTrackStamps(timeMs: Long, stickerStruct: InteractStickerStruct): List<NormalTrackTimeStamp?>? {
        // Passes the playback time through, so the stamps can vary with it.
        return TrackStampUtils.getNormalTrackStamps(timeMs, stickerStruct)
    }

    /**
     * 展示当前普通贴纸弹窗
     */
    override fun showPoiPop(stickerIndex: Int, x: Float, y: Float, poiPopListener: PoiPopListener) {
        // The listener receives showPopup's return value as the shown state.
        poiPopListener.setPopShown(view.showPopup(x, y))
    }
}
