/*
 * Shared hit testing and touch dispatch for interactive sticker presenters. Subclasses supply the
 * track stamps for a playback time and the popup action. hitTest turns each stamp into a screen
 * rectangle with calcStickerRect, scaled by the current InteractStickerParams, and handleTouch
 * shows the popup only after a hit. Params may arrive at construction or later through
 * setStickerParams, and until then every rectangle is empty, so nothing hits.
 */
package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.position

import android.content.Context
import android.graphics.RectF
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.contract.PoiPopListener
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.contract.StickerTouchHandler
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.view.BaseStickerPopupView
import com.ss.android.ugc.aweme.sticker.InteractStickerParams
import com.ss.android.ugc.aweme.sticker.data.InteractStickerStruct
import com.ss.android.ugc.aweme.sticker.data.NormalTrackTimeStamp

abstract class BaseStickerPresenter(
    val context: Context,
    val view: BaseStickerPopupView,
    val stickerStruct: InteractStickerStruct,
    var interactStickerParams: InteractStickerParams?,
) : StickerTouchHandler {
    private val tag = "BaseStickerPresenter"

    /**
     * Later calls replace the params, so rectangles computed afterwards use the new size.
     */
    final override fun setStickerParams(interactStickerParams: InteractStickerParams) {
        this.interactStickerParams = interactStickerParams
    }

    /**
     * 获取时间戳集合
     * 各子类提供获取对应时间戳集合的具体方法
     */
    abstract fun getTrackStamps(timeMs: Long, stickerStruct: InteractStickerStruct): List<NormalTrackTimeStamp?>?

    override fun hitTest(timeMs: Long, stickerIndex: Int, x: Float, y: Float): Boolean {
        val timeStamps = getTrackStamps(timeMs, stickerStruct) ?: return false
        // Null stamps map to an empty rectangle so the list stays index-aligned with timeStamps,
        // and the loop below skips them anyway.
        val rectList = timeStamps.map { if (it != null) calcStickerRect(it) else RectF() }
        rectList.forEachIndexed { index, rect ->
            timeStamps[index]?.let { timeStamp ->
                val rotation = timeStamp.rotation
                // 贴纸有旋转时，将触摸点反向旋转到贴纸未旋转时的坐标系再判断
                val hit = if (Math.abs(rotation) <= 0f) {
                    rect.contains(x, y)
                } else {
                    val centerX = rect.centerX()
                    val centerY = rect.centerY()
                    val radians = Math.toRadians((-rotation).toDouble())
                    val sin = Math.sin(radians).toFloat()
                    val cos = Math.cos(radians).toFloat()
                    val dx = x - centerX
                    val dy = y - centerY
                    // Rotates the offset from the centre by minus the sticker angle. For example,
                    // at 90 degrees cos is 0 and sin is -1, so the point becomes (cx + dy, cy -
                    // dx) before the check.
                    rect.contains(centerX + dx * cos - dy * sin, centerY + dy * cos + dx * sin)
                }
                if (hit) {
                    // Returns from hitTest itself at the first stamp whose rectangle holds the
                    // point.
                    return true
                }
            }
        }
        return false
    }

    /**
     * Calls the overridable hitTest, so a subclass's hit rules also decide whether the popup is
     * shown.
     */
    final override fun handleTouch(timeMs: Long, stickerIndex: Int, x: Float, y: Float, poiPopListener: PoiPopListener): Boolean {
        if (hitTest(timeMs, stickerIndex, x, y)) {
            showPoiPop(stickerIndex, x, y, poiPopListener)
            return true
        }
        return false
    }

    /**
     * 展示标识位置贴纸弹窗
     * 各子类提供展示弹窗的具体实现方法
     */
    abstract fun showPoiPop(stickerIndex: Int, x: Float, y: Float, poiPopListener: PoiPopListener)

    /** 计算贴纸区域 */
    fun calcStickerRect(location: NormalTrackTimeStamp): RectF {
        // Without params the rectangle is all zeros, which RectF.contains never matches.
        val params = interactStickerParams ?: return RectF(0f, 0f, 0f, 0f)
        // Stamp x and y give the centre, and they, width and height are fractions of the params
        // size. For example, width 1000, x 0.5 and stamp width 0.2 give left 400 and right 600.
        val left = params.width * location.x - (params.width * location.width) / 2
        val top = params.height * location.y - (params.height * location.height) / 2
        val right = left + params.width * location.width
        val bottom = top + params.height * location.height
        return RectF(left, top, right, bottom)
    }
}
