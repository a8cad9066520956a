package com.bytedance.ugc.coverage

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import org.json.JSONObject

object ExposureChecker {

    private var enabled = false

    /**
     * Check whether debug mode is enabled. When enabled, you can see red/green rect on screen.
     */
    @JvmStatic
    fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * Report visibility of view.
     * @param view A view.
     * @param type Type of a report.
     * @param processor Processor provided reporter.
     * @param data Data from reporter.
     * @param listener Simple exposure listener.
     * @param callback Callback for timing of the check.
     */
    @JvmOverloads
    @JvmStatic
    fun check(
            view: View,
            type: String,
            processor: ViewProcessor? = null,
            data: JSONObject? = null,
            listener: ExposureListener?,
            callback: ExposureCallback?,
    ) {
        dispatchTask(view, type, processor, data, listener, callback)
    }

    private fun dispatchTask(
            view: View,
            type: String,
            processor: ViewProcessor?,
            data: JSONObject?,
            listener: ExposureListener?,
            exposureCallback: ExposureCallback?,
    ) {
        val task = ViewExposureDispatcher.DispatchTask(
                view,
                type,
                processor,
                data,
                listener,
                exposureCallback,
        )

        // Runs synchronously on the caller's thread. Only the grid counting is posted to a
        // handler.
        task.run()
    }

    /**
     * Exposure Listener.
     */
    abstract class ExposureListener {

        /**
         * Callback for reporter.
         */
        abstract fun onChecked(view: View, type: String, total: Int, exposedCount: Int, invisibleCount: Int, data: JSONObject?)
    }

    /**
     * Callback lifecycle, for performance evaluation
     */
    abstract class ExposureCallback {

        /**
         * Called after measured.
         */
        open fun onCheckFinished(type: String, duration: Long) {}

        /**
         * Called after post to handler.
         */
        open fun onPostFinished(type: String, duration: Long) {}
    }

    /**
     * Used to provide view processor, to calculate coverage in ViewHierarchy.
     */
    abstract class ViewProcessor {

        /**
         * Accept a view as ViewProcessor.
         * @return true for accept. false for reject, and will try the next processor.
         */
        abstract fun accept(
                mapInfo: CoverageMap,
                view: View,
                rootX: Int,
                rootY: Int,
                x1: Int,
                y1: Int,
                x2: Int,
                y2: Int,
                processor: ViewProcessor?
        ): Boolean

        companion object ViewProcessorUtils {

            fun isHidden(view: View): Boolean {
                // Views that are VISIBLE but nearly transparent or scaled almost to nothing still
                // count as hidden.
                return view.visibility != View.VISIBLE || view.alpha < 0.05 || view.scaleX < 0.01 || view.scaleY < 0.01
            }

            /**
             * Returns 0 for no drawable or a color with alpha below 5, and 2 for a color whose
             * channels are all above 240. Returns 1 for any other color or any non-color drawable,
             * such as an image.
             */
            fun classifyBackground(drawable: Drawable?): Int {
                var content = drawable
                // Nested state lists are unwrapped down to the drawable for the current state.
                while (content is StateListDrawable) {
                    content = content.current
                }
                if (content == null) return 0
                if (content is ColorDrawable) {
                    val color = content.color
                    if (Color.alpha(color) < 5) {
                        return 0
                    }
                    val red = Color.red(color)
                    val green = Color.green(color)
                    val blue = Color.blue(color)
                    if (red > 240 && green > 240 && blue > 240) {
                        return 2
                    }
                }
                return 1
            }

            /** The coverage of a drawable: the same 0, 1 or 2 as a background. */
            fun drawableArea(drawable: Drawable?): Int = classifyBackground(drawable)
        }
    }

    /**
     * ViewProcessor for views that resolve to a typed target.
     */
    abstract class TypedViewProcessor<T : View> : ViewProcessor() {

        /**
         * Returning false passes the view on to the next processor. Once a target resolves, a rect
         * is always offered, though addRect drops zero coverage.
         */
        final override fun accept(mapInfo: CoverageMap, view: View, rootX: Int, rootY: Int, x1: Int, y1: Int, x2: Int, y2: Int, processor: ViewProcessor?): Boolean {
            val target = resolveTarget(view)
            if (target != null) {
                // Hidden is judged on the original view, not on the resolved target.
                val coverage = if (isHidden(view)) {
                    0
                } else {
                    val area = measureArea(target)
                    // A zero measured area falls back to the background, so content with no area
                    // on a white background yields 2.
                    if (area == 0) classifyBackground(view.background) else area
                }
                mapInfo.addRect(x1, y1, x2, y2, coverage)
            } else {
                return false
            }
            return true
        }

        abstract fun resolveTarget(view: View): T?

        abstract fun measureArea(target: T): Int
    }

    /**
     * Lets a view report its own coverage.
     */
    interface CoverageProvider {
        /**
         * Checked in dispatch before the extra and built-in processors, so it overrides them. The
         * returned value is stored as-is.
         */
        fun getCoverage(): Int
    }
}
