/*
 * Claims only views that are CoverageView, returning true for them and false for all others; the
 * map, coordinates and processor passed in are not consulted.
 */
package com.bytedance.ugc.viewscan

import android.view.View
import com.bytedance.ugc.coverage.CoverageMap
import com.bytedance.ugc.coverage.CoverageMap.CoverageView
import com.bytedance.ugc.coverage.ExposureChecker.ViewProcessor

object CustomViewFilter : ViewProcessor() {
    override fun accept(mapInfo : CoverageMap, target : View, rootX : Int, rootY : Int,
        orderX0 : Int, orderY0 : Int, orderX1 : Int, orderY1 : Int, processorToQuery : ViewProcessor?) =
        target is CoverageView
}
