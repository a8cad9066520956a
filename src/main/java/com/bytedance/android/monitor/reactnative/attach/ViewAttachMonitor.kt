/*
 * Bridges ExposureChecker's two callback kinds onto one ViewAttachCallback. The listener turns a
 * check's counts into an exposed ratio. The callback keeps the collect time from the post step and
 * reports it with the calculate time when the check ends.
 */
package com.bytedance.android.monitor.reactnative.attach

import android.view.View
import com.bytedance.ugc.coverage.ExposureChecker
import org.json.JSONObject

/**
 * Adapters from an exposure check of a detached view to its callback: the exposed ratio, then
 * the check's collect and calculate times.
 */
object ViewAttachMonitor {
    interface ViewAttachCallback {
        fun onRatio(view: View, type: String, ratio: Float)

        fun onFinish(view: View, type: String, collectTime: Long, calculateTime: Long)
    }

    class ViewAttachSuccessCallback<V : View>(private val callback: ViewAttachCallback) : ExposureChecker.ExposureListener() {
        override fun onChecked(view: View, type: String, total: Int, exposedCount: Int, invisibleCount: Int, data: JSONObject?) {
            // Float division, so 3 exposed of 4 gives 0.75; a total of 0 gives NaN or Infinity
            // instead of throwing.
            callback.onRatio(view, type, 1f * exposedCount / total)
        }
    }

    class ViewAttachFailCallback(private val view: View, private val callback: ViewAttachCallback) : ExposureChecker.ExposureCallback() {
        private var collectTime = 0L

        override fun onPostFinished(type: String, duration: Long) {
            // Kept until onCheckFinished; if that arrives without this call first, collectTime
            // goes out as 0.
            collectTime = duration
        }

        override fun onCheckFinished(type: String, duration: Long) {
            callback.onFinish(view, type, collectTime, duration)
        }
    }
}
