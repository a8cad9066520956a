/*
 * Presenter for location stickers. At construction it copies the sticker's POI data into a
 * PoiStruct and, if a POI track stamp exists, computes the sticker's four rotated corner points in
 * screen space. Hit testing uses POI stamps that ignore the playback time, and a hit opens the
 * view's popup.
 */
package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.position

import android.content.Context
import android.graphics.Matrix
import com.ss.android.ugc.aweme.poi.model.PoiStruct
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.TrackStampUtils
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.contract.PoiPopListener
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.view.PoiStickerView
import com.ss.android.ugc.aweme.sticker.InteractStickerParams
import com.ss.android.ugc.aweme.sticker.data.InteractStickerStruct
import com.ss.android.ugc.aweme.sticker.data.NormalTrackTimeStamp

class PoiStickerPresenter(
    context: Context,
    view: PoiStickerView,
    stickerStruct: InteractStickerStruct,
    stickerParams: InteractStickerParams?,
) : BaseStickerPresenter(context, view, stickerStruct, stickerParams) {
    /**
     * Filled from stickerStruct.poiStruct in init.
     */
    var poiStruct: PoiStruct = PoiStruct()
    /**
     * Stays null when there is no POI track stamp; otherwise it holds eight floats, x then y for
     * each corner.
     */
    var corners: FloatArray? = null

    /**
     * Runs after the base constructor, so calcStickerRect uses the params passed in; later
     * setStickerParams calls do not recompute corners.
     */
    init {
        poiStruct.fromStickerPoiStruct(stickerStruct.poiStruct)
        val trackStamp = TrackStampUtils.getPoiTrackStamp(stickerStruct)
        if (trackStamp != null) {
            val rectF = calcStickerRect(trackStamp)
            // 四个角依次为左上、右上、左下、右下，再绕中心按贴纸角度旋转
            val points = floatArrayOf(
                rectF.left, rectF.top,
                rectF.right, rectF.top,
                rectF.left, rectF.bottom,
                rectF.right, rectF.bottom,
            )
            val matrix = Matrix()
            // The pivot is the rectangle centre, (right - left) / 2 + left, and likewise from top
            // and bottom; for example, 400 to 600 gives 500. Matrix takes the angle in degrees.
            matrix.postRotate(
                trackStamp.rotation,
                (points[2] - points[0]) / 2f + points[0],
                (points[5] - points[3]) / 2f + points[3],
            )
            matrix.mapPoints(points)
            corners = points
        }
    }

    /**
     * 获取时间戳集合
     */
    override fun getTrackStamps(timeMs: Long, stickerStruct: InteractStickerStruct): List<NormalTrackTimeStamp?>? {
        // The time is not passed on, so the same stamps apply at every moment.
        return TrackStampUtils.getPoiTrackStamps(stickerStruct)
    }

    /**
     * 展示当前标识位置贴纸弹窗
     */
    override fun showPoiPop(stickerIndex: Int, x: Float, y: Float, poiPopListener: PoiPopListener) {
        // Reports showPopup's result as the popup's shown state.
        poiPopListener.setPopShown(view.showPopup(x, y))
    }
}
