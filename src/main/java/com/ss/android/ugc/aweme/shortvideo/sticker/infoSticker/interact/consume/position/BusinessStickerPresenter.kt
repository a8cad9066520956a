/*
 * Presenter for commercial stickers, whose stamps come from the business track data and whose
 * popup depends on extra data. hitTest refuses any touch unless the extra data has both a sticker
 * id and a schema URL, and it leaves the geometry to the base class. For stickers that
 * CommerceStickerUtils.isTargetSticker accepts, a hit also records on CommerceStickerUtils which
 * half of the sticker was tapped.
 */
package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.position

import android.content.Context
import android.graphics.RectF
import android.os.Build
import android.text.TextUtils
import com.ss.android.ugc.aweme.commercialize.utils.CommerceStickerUtils
import com.ss.android.ugc.aweme.miniapp_api.Utils
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.TrackStampUtils
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.contract.PoiPopListener
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.data.BusinessExtraData
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.view.BaseStickerPopupView
import com.ss.android.ugc.aweme.sticker.InteractStickerParams
import com.ss.android.ugc.aweme.sticker.data.InteractStickerStruct
import com.ss.android.ugc.aweme.sticker.data.NormalTrackTimeStamp

class BusinessStickerPresenter(
    context: Context,
    view: BaseStickerPopupView,
    stickerStruct: InteractStickerStruct,
    stickerParams: InteractStickerParams?,
    private val extraData: BusinessExtraData?,
) : BaseStickerPresenter(context, view, stickerStruct, stickerParams) {

    /**
     * 获取时间戳集合
     */
    override fun getTrackStamps(timeMs: Long, stickerStruct: InteractStickerStruct): List<NormalTrackTimeStamp?>? {
        return TrackStampUtils.getBusinessTrackStamps(timeMs, stickerStruct)
    }

    /**
     * 展示当前商业贴纸弹窗
     */
    override fun showPoiPop(stickerIndex: Int, x: Float, y: Float, poiPopListener: PoiPopListener) {
        val schemaUrl = extraData?.schemaUrlOpenFirst
        // The popup is skipped for schemas that Utils.isAppBrandSchema accepts when the API level
        // is below 21, and the listener is left untouched.
        if (Utils.isAppBrandSchema(schemaUrl) && Build.VERSION.SDK_INT < 21) {
            return
        }
        // Reports whatever showPopup returns as the popup's shown state.
        poiPopListener.setPopShown(view.showPopup(x, y))
    }

    override fun hitTest(timeMs: Long, stickerIndex: Int, x: Float, y: Float): Boolean {
        val stickerId = extraData?.stickerId
        // TextUtils.isEmpty treats null as empty, so missing extra data also means no hit.
        if (TextUtils.isEmpty(stickerId)) return false
        val schemaUrl = extraData?.schemaUrlOpenFirst
        if (TextUtils.isEmpty(schemaUrl)) return false
        // Only target stickers get the side recorded; all others use the plain base check.
        return if (CommerceStickerUtils.isTargetSticker(extraData?.stickerId)) {
            val result = super.hitTest(timeMs, stickerIndex, x, y)
            if (result) {
                // The stamps are fetched again because the base hitTest does not expose which one
                // hit, and the side is measured against the first stamp's rectangle.
                val trackStamps = getTrackStamps(timeMs, stickerStruct)
                val firstTimeStamp = trackStamps?.get(0)
                var stickerRect: RectF? = null
                if (firstTimeStamp != null) stickerRect = calcStickerRect(firstTimeStamp)
                // 记录点击位置在贴纸中心的左侧还是右侧
                stickerRect?.let {
                    // For example, a rectangle from 400 to 600 has its centre at 500, so x = 450
                    // records left and x = 500 records right.
                    CommerceStickerUtils.clickSide = if (x < it.centerX()) "left" else "right"
                }
            }
            result
        } else {
            super.hitTest(timeMs, stickerIndex, x, y)
        }
    }
}
