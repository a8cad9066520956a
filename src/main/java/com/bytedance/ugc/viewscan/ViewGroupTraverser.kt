/*
 * Walks a ViewGroup depth-first for the coverage scan. It records the group's background over its
 * visible rectangle, then hands each child that still overlaps that rectangle to
 * ViewExposureDispatcher, with the clip shrunk to the overlap. Views that are not groups are
 * refused with false, and hidden groups are accepted with nothing recorded.
 */
package com.bytedance.ugc.viewscan

import android.view.View
import android.view.ViewGroup
import com.bytedance.ugc.coverage.CoverageMap
import com.bytedance.ugc.coverage.ExposureChecker.ViewProcessor
import com.bytedance.ugc.coverage.ViewExposureDispatcher

object ViewGroupTraverser : ViewProcessor() {
    override fun accept(mapInfo : CoverageMap, view : View, rootX : Int, rootY : Int,
        orderX0 : Int, orderY0 : Int, orderX1 : Int, orderY1 : Int, processorToQuery : ViewProcessor?) : Boolean {
        if (view is ViewGroup) {
            if (ViewProcessor.isHidden(view)) return true

            // 记录按扫描顺序累积的背景面积
            mapInfo.addRect(orderX0, orderY0, orderX1, orderY1, ViewProcessor.drawableArea(view.background))

            // 递归扫描，计算子View相对于根坐标的绘制范围
            for (i in 0 until view.childCount) view.getChildAt(i)?.let {
                // Child edges in root coordinates: for example, rootX 100, left 20, parent scrollX
                // 5 and translationX 2.7 give 100 + 20 - 5 + 2 = 117, since the fraction is
                // truncated. With orderX1 150 and right 80, the child's clip runs from 117 to 150.
                val childRootX0 = rootX + it.left - view.scrollX + it.translationX.toInt()
                val childRootY0 = rootY + it.top - view.scrollY + it.translationY.toInt()
                val childRootX1 = rootX + it.right - view.scrollX + it.translationX.toInt()
                val childRootY1 = rootY + it.bottom - view.scrollY + it.translationY.toInt()
                // 跳过与当前可见范围不相交或为空的子View
                if (childRootX0 >= orderX1 || childRootY0 >= orderY1
                    || childRootX1 <= orderX0 || childRootY1 <= orderY0
                    || childRootX0 >= childRootX1 || childRootY0 >= childRootY1) return@let
                // 因为采用深度优先方案，子view的绘制顺序要在父view的背景绘制"之后"
                ViewExposureDispatcher.dispatch(mapInfo, it, rootX + it.left - view.scrollX + it.translationX.toInt(),
                    rootY + it.top - view.scrollY + it.translationY.toInt(),
                    maxOf(orderX0, childRootX0), maxOf(orderY0, childRootY0),
                    minOf(orderX1, childRootX1), minOf(orderY1, childRootY1), processorToQuery)
            }

            return true
        } else {
            return false
        }
    }
}
