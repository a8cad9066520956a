/*
 * Small helpers for formatting a time, choosing a log tag, scanning the current stack and checking
 * the thread.
 */
package com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils

import android.os.Looper
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.event.EventNameMapper
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToLong

object DetectionUtils {

    fun formatTime(timestamp: Long): String {
        val dateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        dateFormat.timeZone = TimeZone.getTimeZone("GMT+00:00")
        // Rounds to the nearest second and formats in GMT, so 3_661_499 ms gives 01:01:01 and
        // 1_500 ms gives 00:00:02.
        return dateFormat.format((timestamp / 1000.0).roundToLong() * 1000L)
    }

    // 通用日志 tag
    fun getSceneTag(triggerSceneStr: String): String {
        return when (triggerSceneStr) {
            EventNameMapper.Holder.TriggerScene.FORE_SENSITIVE_CALL.toString() -> {
                "npth_privacy_detection_dynamic_common"
            }
            EventNameMapper.Holder.TriggerScene.FORE_START_FORE_END.toString() -> {
                "npth_privacy_detection_dynamic_common"
            }
            else -> {
                "npth_privacy_detection_dynamic"
            }
        }
    }

    fun hasVeCameraInStack(): Boolean {
        // The new Throwable captures the calling thread's stack, and each frame's class name is
        // checked against the package prefix.
        val stackTrace = Throwable().stackTrace
        for (element in stackTrace) {
            // 栈中存在火山相机
            if (element.className.startsWith("com.ss.android.ttvecamera")) {
                return true
            }
        }
        return false
    }

    fun isMainThread(): Boolean {
        // myLooper is null on threads without a Looper, so those threads return false.
        return Looper.getMainLooper() == Looper.myLooper()
    }
}
