/*
 * Adapts two ExposureChecker callback types to one BlankListener. RatioCallbackAdapter turns
 * exposed and total counts into a percentage, and TimingCallback gathers two durations and passes
 * both on when the check finishes. Exceptions thrown by the listener are swallowed, so they never
 * propagate back into ExposureChecker.
 */
package com.bytedance.android.monitor.lynx.callback

import android.view.View
import com.bytedance.ugc.coverage.ExposureChecker
import org.json.JSONObject

object LynxCallbacks {
    class RatioCallbackAdapter(private val callback: BlankListener?) :
        ExposureChecker.ExposureListener() {
        override fun onChecked(
            view: View,
            type: String,
            total: Int,
            exposedCount: Int,
            invisibleCount: Int,
            data: JSONObject?
        ) {
            // Float division, e.g. exposedCount 30 of total 120 gives 0.25. A total of 0 gives
            // NaN or Infinity, not an exception.
            val percentage = 1f * exposedCount / total
            try {
                callback?.onEffectivePercentage(view, type, percentage)
            } catch (ignored: Exception) {
            }
        }
    }

    class TimingCallback(private val view: View, private val listener: BlankListener?) :
        ExposureChecker.ExposureCallback() {
        var startTime: Long = 0
        var endTime: Long = 0
        /**
         * Kept and passed on later as startTime. If onCheckFinished arrives before this call,
         * startTime is still 0 when it is sent.
         */
        override fun onPostFinished(type: String, duration: Long) {
            super.onPostFinished(type, duration)
            startTime = duration
        }

        /**
         * The only place the listener's onCollectTime is called, so it fires once per
         * onCheckFinished.
         */
        override fun onCheckFinished(type: String, duration: Long) {
            super.onCheckFinished(type, duration)
            endTime = duration
            try {
                listener?.onCollectTime(view, type, startTime, endTime)
            } catch (e: Exception) {
            }
        }
    }


    interface BlankListener {
        fun onEffectivePercentage(view: View, type: String, percentage: Float)
        fun onCollectTime(view: View, type: String, startTime: Long, endTime: Long)
    }


}
