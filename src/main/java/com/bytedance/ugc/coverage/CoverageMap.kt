/*
 * Collects rectangles tagged with a nonzero coverage code and can overlay them on screen for
 * debugging. Processors fill rects through addRect. CoverageAttachTask then swaps a translucent
 * CoverageView into the measured container. While ExposureChecker is enabled, that view paints
 * each rect green for code 1 and red for any other code.
 */
package com.bytedance.ugc.coverage

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import com.bytedance.ugc.glue.UGCTools

class CoverageMap(
        internal val width: Int,
        internal val height: Int,
) {
    /**
     * Grid cell edge in pixels, 5 dp converted by UGCTools; VisibilityCheckTask divides
     * coordinates by it, so it must be nonzero.
     */
    internal val cellSize = UGCTools.getPxByDp(5F)
    val rects = ArrayList<Array<Int>>()

    fun addRect(x1: Int, y1: Int, x2: Int, y2: Int, coverage: Int) {
        // Zero-coverage rects are dropped, so a hidden view never overwrites grid cells already
        // marked by earlier rects.
        if (coverage != 0) {
            rects.add(arrayOf(x1, y1, x2, y2, coverage))
        }
    }

    class CoverageView(private val mapInfo: CoverageMap, context: Context) : View(context) {

        private val paint: Paint = Paint()

        init {
            paint.style = Paint.Style.FILL_AND_STROKE
        }

        override fun draw(canvas: Canvas?) {
            super.draw(canvas)
            if (!ExposureChecker.isEnabled()) return
            if (canvas == null) return
            for (rect in mapInfo.rects) {
                paint.color = if (rect[4] == 1) Color.GREEN else Color.RED
                canvas.drawRect(rect[0].toFloat(), rect[1].toFloat(), rect[2].toFloat(), rect[3].toFloat(), paint)
            }
        }
    }

    internal class CoverageAttachTask(private val mapInfo: CoverageMap, private val viewGroup: ViewGroup) : Runnable {
        override fun run() {
            // Removes at most one existing CoverageView before adding the new one, so a repeated
            // check replaces the overlay rather than stacking another.
            for (i in 0 until viewGroup.childCount) {
                val child = viewGroup.getChildAt(i)
                if (child is CoverageView) {
                    viewGroup.removeView(child)
                    break
                }
            }
            val view = CoverageView(mapInfo, viewGroup.context)
            // 添加到自身容器
            viewGroup.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            view.alpha = 0.1F
        }
    }
}
