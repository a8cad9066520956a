/*
 * Measures how much of a view shows content, in two stages. DispatchTask runs dispatch on the
 * root, which gives a view to the first processor that accepts it; accepted views record coverage
 * rects in a CoverageMap. DispatchTask then posts VisibilityCheckTask, which rasterizes the rects
 * onto a cell grid, counts exposed cells and reports to the listener.
 */
package com.bytedance.ugc.coverage

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import com.bytedance.ugc.glue.UGCTools
import com.bytedance.ugc.viewscan.CustomViewFilter
import com.bytedance.ugc.viewscan.ImageViewAdapter
import com.bytedance.ugc.viewscan.ProgressBarAdapter
import com.bytedance.ugc.viewscan.TextViewAdapter
import com.bytedance.ugc.viewscan.ViewAdapter
import com.bytedance.ugc.viewscan.ViewGroupTraverser
import com.bytedance.ugc.viewscan.ViewStubAdapter
import org.json.JSONObject
import kotlin.math.max
import kotlin.math.min

object ViewExposureDispatcher {

    internal var handler: Handler? = null

    internal var exposureListener: ExposureChecker.ExposureListener? = null

    internal var exposureCallback: ExposureChecker.ExposureCallback? = null

    /**
     * Tried after the caller's processor, CoverageProvider and extraProcessors; the first accept
     * returning true ends dispatch, so list order decides which processor claims a view.
     */
    private val processors = arrayListOf<ExposureChecker.ViewProcessor>(
            ViewGroupTraverser,
            TextViewAdapter,
            ImageViewAdapter,
            ProgressBarAdapter,
            ViewStubAdapter,
            ViewAdapter,
            CustomViewFilter,
    )

    private val extraProcessors = arrayListOf<ExposureChecker.ViewProcessor>()

    @JvmStatic
    fun dispatch(
            mapInfo: CoverageMap,
            view: View,
            rootX: Int,
            rootY: Int,
            x1: Int,
            y1: Int,
            x2: Int,
            y2: Int,
            processor: ExposureChecker.ViewProcessor?,
    ) {
        // Preprocessor first
        if (processor != null && processor.accept(mapInfo, view, rootX, rootY, x1, y1, x2, y2, processor)) {
            return
        }
        // CoverageProvider second
        if (view is ExposureChecker.CoverageProvider) {
            // The view's own code covers its whole bounds; a code of 0 is discarded by addRect.
            mapInfo.addRect(x1, y1, x2, y2, view.getCoverage())
            return
        }
        // Extra processors
        for (viewProcessor in extraProcessors) {
            if (viewProcessor.accept(mapInfo, view, rootX, rootY, x1, y1, x2, y2, processor)) {
                return
            }
        }
        // Other processors provided by framework
        for (viewProcessor in processors) {
            if (viewProcessor.accept(mapInfo, view, rootX, rootY, x1, y1, x2, y2, processor)) {
                return
            }
        }
    }

    class VisibilityCheckTask constructor(
            private val mapInfo: CoverageMap,
            private val view: View,
            private val type: String,
            private val data: JSONObject?,
            private val listener: ExposureChecker.ExposureListener,
            private val callback: ExposureChecker.ExposureCallback?
    ) : Runnable {

        override fun run() {
            val startTime: Long = System.currentTimeMillis()
            // Ceiling division: height 95 with cellSize 10 gives 94/10+1 = 10 rows; height 0 gives
            // 0/10+1 = 1.
            val vCount = (mapInfo.height - 1) / mapInfo.cellSize + 1
            val hCount = (mapInfo.width - 1) / mapInfo.cellSize + 1
            val count = vCount * hCount
            val areas = IntArray(count)
            for (rect in mapInfo.rects) {
                // Edges map to cells by integer division, clamped to the grid, with the end cell
                // inclusive: x 0..10 at cellSize 10 marks columns 0 and 1.
                val start = max(0, rect[0] / mapInfo.cellSize);
                var top = max(0, rect[1] / mapInfo.cellSize)
                val end = min(hCount - 1, rect[2] / mapInfo.cellSize)
                val bottom = min(vCount - 1, rect[3] / mapInfo.cellSize)
                for (i in top..bottom) {
                    for (j in start..end) {
                        // Later rects overwrite earlier ones, so rect order decides the final code
                        // of overlapping cells.
                        areas[i * hCount + j] = rect[4]
                    }
                }
            }
            var validNum = 0
            // Only code 1 counts as exposed; codes 0 and 2 both fall into the invisible count.
            for (i in 0 until count) {
                val visibility = areas[i]
                if (visibility == 1) {
                    validNum++
                }
            }
            listener.onChecked(view, type, count, validNum, count - validNum, data)
            callback?.onCheckFinished(type, System.currentTimeMillis() - startTime)
            if (ExposureChecker.isEnabled()) {
                if (view is ViewGroup) {
                    UGCTools.mainHandler.post(CoverageMap.CoverageAttachTask(mapInfo, view));
                }
            }
        }
    }

    class DispatchTask constructor(
            private val view: View,
            private val type: String,
            private val processor: ExposureChecker.ViewProcessor?,
            private val data: JSONObject?,
            private val listener: ExposureChecker.ExposureListener?,
            private val callback: ExposureChecker.ExposureCallback?
    ) : Runnable {
        override fun run() {
            val startTime = System.currentTimeMillis()
            // The listener passed to check takes precedence over the shared one; with neither,
            // nothing is measured or reported.
            val exposureListener = listener ?: exposureListener ?: return
            val callback = callback ?: exposureCallback
            // A view not yet laid out (0x0) yields a one-cell grid.
            val mapInfo = CoverageMap(view.width, view.height)
            dispatch(mapInfo, view, 0, 0, 0, 0, view.width, view.height, processor)
            (handler ?: UGCTools.mainHandler).post(VisibilityCheckTask(mapInfo, view, type, data, exposureListener, callback))
            // Times dispatch and posting only, not the posted grid pass.
            callback?.onPostFinished(type, System.currentTimeMillis() - startTime)
        }
    }
}
