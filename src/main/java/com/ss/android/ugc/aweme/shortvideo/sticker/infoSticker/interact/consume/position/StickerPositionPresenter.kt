/*
 * Places an interactive sticker's view over the rect from the sticker's first track stamp, and
 * gives the sticker's corners, hit-test and popup behaviour. applyWhenLaidOut calls
 * applyViewTransform at once if the view has a size, or posts the call to the view's queue if it
 * does not. getStickerCorners and applyViewTransform both use only the first stamp and the base
 * class's calcStickerRect, so the view and its corner points agree. Every method first asks
 * PatchProxy, and a supported redirect replaces the method's own result.
 */
package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.position

import android.content.Context
import android.graphics.Matrix
import android.view.View
import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.TrackStampUtils
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.contract.PoiPopListener
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.view.VoteStickerView
import com.ss.android.ugc.aweme.sticker.StickerItem
import com.ss.android.ugc.aweme.sticker.data.InteractStickerStruct
import com.ss.android.ugc.aweme.sticker.data.NormalTrackTimeStamp
import com.ss.android.ugc.aweme.utils.UserStateUtils

class StickerPositionPresenter(context: Context, view: VoteStickerView, stickerStruct: InteractStickerStruct, stickerParams: StickerItem?) : BaseStickerPresenter(context, view, stickerStruct, stickerParams) {
    fun applyViewTransform(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, StickerPositionPresenter.changeQuickRedirect, false, 179375).isSupported) {
            return
        }
        // The scale divides by view.width, and centring needs the view's real size, so a view with
        // no size yet is left unchanged and stays in whatever visibility it had.
        if (view.width == 0 || view.height == 0) return
        // Only the first stamp is used, whatever the playback time. A null or empty list, or a
        // null first entry, returns early without showing the view.
        val trackStamps = TrackStampUtils.getTrackStamps(stickerStruct)
        val stickerLogic: NormalTrackTimeStamp?
        if (trackStamps != null && !CollectionUtils.isEmpty(trackStamps)) {
            stickerLogic = trackStamps[0]
        } else {
            stickerLogic = null
        }
        if (stickerLogic == null) return
        val calcStickerRect = calcStickerRect(stickerLogic)
        // Center the view on the sticker rect and scale it uniformly to the rect's width
        view.pivotX = (view.width / 2.0).toFloat()
        view.pivotY = (view.height / 2.0).toFloat()
        // The view's centre lands on the rect's centre, relative to the view's layout position.
        // For example, rect left 100 and width 300 with a view width of 200 give 100 + (300 - 200)
        // / 2 = 150.
        view.translationX = calcStickerRect.left + (calcStickerRect.width() - view.width) / 2.0f
        view.translationY = calcStickerRect.top + (calcStickerRect.height() - view.height) / 2.0f
        view.scaleX = calcStickerRect.width() / view.width
        // Both axes use the width ratio, so the view keeps its own aspect ratio. A 300x100 rect
        // over a 200x100 view gives a scale of 1.5 and a drawn height of 150, which is taller than
        // the rect.
        view.scaleY = calcStickerRect.width() / view.width
        view.rotation = stickerLogic.rotation
        // The view becomes visible only after a full transform has been applied.
        view.visibility = View.VISIBLE
        view.invalidate()
    }

    /**
     * When the view has no size, the posted runnable calls applyViewTransform, which checks the
     * size again. If the size is still zero, it returns silently and is not scheduled again.
     */
    fun applyWhenLaidOut(view: View, time: Float) {
        if (PatchProxy.proxy(arrayOf<Any>(view, time), this, StickerPositionPresenter.changeQuickRedirect, false, 179374).isSupported) {
            return
        }
        if (view.width == 0 || view.height == 0) {
            view.post(object : Runnable {
                var changeQuickRedirect: ChangeQuickRedirect? = null

                override fun run() {
                    if (PatchProxy.proxy(arrayOf<Any>(), this, this.changeQuickRedirect, false, 179372).isSupported) {
                        return
                    }
                    applyViewTransform(view)
                }
            })
        } else {
            applyViewTransform(view)
        }
    }

    /**
     * timeMs has no effect here. Every call returns the stamps that TrackStampUtils gives for the
     * struct.
     */
    override fun getTrackStamps(timeMs: Long, stickerStruct: InteractStickerStruct): List<NormalTrackTimeStamp>? {
        val patchResult = PatchProxy.proxy(arrayOf<Any>(timeMs, stickerStruct), this, StickerPositionPresenter.changeQuickRedirect, false, 179376)
        if (patchResult.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return patchResult.result as List<NormalTrackTimeStamp>?
        }
        return TrackStampUtils.getTrackStamps(stickerStruct)
    }

    override fun hitTest(timeMs: Long, stickerIndex: Int, x: Float, y: Float): Boolean {
        val patchResult = PatchProxy.proxy(arrayOf<Any>(timeMs, stickerIndex, x, y), this, StickerPositionPresenter.changeQuickRedirect, false, 179373)
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        // Interaction is refused before the base hit-test runs. The user comes from
        // interactStickerParams, and a null interactStickerParams passes a null user to
        // canInteract.
        return if (!UserStateUtils.canInteract(interactStickerParams?.user)) false else super.hitTest(timeMs, stickerIndex, x, y)
    }

    override fun showPoiPop(stickerIndex: Int, x: Float, y: Float, poiPopListener: PoiPopListener) {
        if (PatchProxy.proxy(arrayOf<Any>(stickerIndex, x, y, poiPopListener), this, StickerPositionPresenter.changeQuickRedirect, false, 179377).isSupported) {
            return
        }
        // The listener learns whether the popup actually opened, from the Boolean that showPopup
        // returns.
        poiPopListener.setPopShown(view.showPopup(x, y))
    }

    // Four corners of the sticker rect, rotated around the rect's center
    fun getStickerCorners(): FloatArray? {
        val patchResult = PatchProxy.proxy(arrayOf<Any>(), this, StickerPositionPresenter.changeQuickRedirect, false, 179378)
        if (patchResult.isSupported) {
            return patchResult.result as FloatArray?
        }

        // Reuses this class's getTrackStamps, so the time passed here does not change the result.
        val trackStamps = getTrackStamps(0L, stickerStruct)
        if (trackStamps == null) {
            return null
        }
        if (!CollectionUtils.isEmpty(trackStamps)) {
            val stamp = trackStamps[0] ?: return null
            val rect = calcStickerRect(stamp)
            // Points are stored as x,y pairs in the order top-left, top-right, bottom-left,
            // bottom-right, which is not a clockwise order.
            val pts = FloatArray(8)
            pts[0] = rect.left
            pts[1] = rect.top
            pts[2] = rect.right
            pts[3] = rect.top
            pts[4] = rect.left
            pts[5] = rect.bottom
            pts[6] = rect.right
            pts[7] = rect.bottom
            val matrix = Matrix()
            // The pivot is the rect's centre. For a rect from (0,0) to (100,50) rotated by 90, the
            // pivot is (50,25), and the top-left corner (0,0) maps to (75,-25).
            matrix.postRotate(stamp.rotation, (pts[2] - pts[0]) / 2f + pts[0], (pts[5] - pts[3]) / 2f + pts[3])
            matrix.mapPoints(pts)
            return pts
        }
        // An empty list returns null, the same as a null list or a null first stamp.
        return null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
