package com.bytedance.android.monitor.lynx.callback

import android.view.View
import com.bytedance.ugc.coverage.ExposureChecker
import org.json.JSONObject

/**
 * Adapters from ExposureChecker callbacks to BlankListener.
 */
object LynxCallbacks {
    class RatioCallbackAdapter(private val callback: BlankListener?) :
        ExposureChecker.ExposureListener() {
        override fun onChecked(
            view: View,
            extra: String,
            checkCount: Int,
            tag: Int,
            extra2: Int,
            extra3: JSONObject?
        ) {
            // Float division, e.g. tag 30 of checkCount 120 gives 0.25. A checkCount of 0 gives
            // NaN or Infinity, not an exception.
            val percentage = 1f * tag / checkCount
            // Listener exceptions are swallowed so they never reach ExposureChecker.
            try {
                callback?.onEffectivePercentage(view, extra, percentage)
            } catch (ignored: Exception) {
            }
        }
    }

    class TimingCallback(private val view: View, private val listener: BlankListener?) :
        ExposureChecker.ExposureCallback() {
        var startTime: Long = 0
        var endTime: Long = 0
        override fun onPostFinished(extra: String, time: Long) {
            super.onPostFinished(extra, time)
            // If onCheckFinished comes first, startTime is still 0 when passed on.
            startTime = time
        }

        override fun onCheckFinished(extra: String, time: Long) {
            super.onCheckFinished(extra, time)
            endTime = time
            try {
                // LynxMonitor stores these two values as collectTime and calculateTime.
                listener?.onCollectTime(view, extra, startTime, endTime)
            } catch (e: Exception) {
            }
        }
    }


    interface BlankListener {
        fun onEffectivePercentage(view: View, extra: String, percentage: Float)
        fun onCollectTime(view: View, extra: String, startTime: Long, endTime: Long)
    }


}
