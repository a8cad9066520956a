/*
 * Covers the whole screen with a translucent black layer except a rectangular window whose edges
 * are fixed at construction. setOffset stores an offset derived from a scale and calls invalidate,
 * and onDraw reads that offset on every pass to grow or shrink the window equally on all four
 * sides.
 */
package com.ss.android.ugc.aweme.qrcode.mask

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.utils.ScreenUtils

/**
 * Dims the screen around the rectangular scan window given by its edges.
 */
class ScanMaskView(context: Context, private val left: Float, private val top: Float, private val right: Float, private val bottom: Float) : View(context) {
    private var paint: Paint = Paint()
    private var offset: Float = 0f

    /**
     * Moves every edge of the scan window outwards by half of the height change for the scale [dx].
     */
    fun setOffset(dx: Float) {
        if (PatchProxy.proxy(arrayOf(dx), this, changeQuickRedirect, false, 162312).isSupported) {
            return
        }
        // For a window 200 tall and dx = 1.1, offset = 200 * 0.1 / 2 = 10, so each edge moves 10
        // out; a dx below 1 gives a negative offset that shrinks the window.
        offset = (bottom - top) * (dx - 1) / 2
        invalidate();
    }

    override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 162313).isSupported) {
            return
        }
        paint.color = resources.getColor(R.color.black_alpha60)
        paint.isAntiAlias = true
        val screenWidth = ScreenUtils.getScreenWidth(context)
        val screenHeight = ScreenUtils.getScreenHeight(context)
        canvas.drawRect(0F, 0F, screenWidth.toFloat(), top - offset, paint)
        // The side strips span only the window's height, so the four rectangles meet without
        // overlapping; the right and bottom strips start one unit past their edges.
        canvas.drawRect(0F, top - offset, left - offset, bottom + offset + 1, paint)
        canvas.drawRect(right + offset + 1, top - offset, screenWidth.toFloat(), bottom + offset + 1, paint)
        canvas.drawRect(0F, bottom + offset + 1, screenWidth.toFloat(), screenHeight.toFloat(), paint);
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
