/*
 * Runs only on API 21 and above, and only when DetectionUtils.hasVeCameraInStack() is false. It
 * picks a key object for each id and hashes it. It then records 100200, 100202 and 100203 as
 * starts, 100201 as the close of 100200, and 100204 as the close of either 100202 or 100203.
 */
package com.bytedance.ugc.security.detection.privacy_detection_dynamic.detector

import android.os.Build
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.detector2.DefaultDetector
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.DetectionUtils

/**
 * 仅在SDK Level >= 21时进行的敏感权限检测
 */
class SdkGatedPermissionDetector : DefaultDetector() {

    override fun getSupportedIds(): Array<Int> = arrayOf(
        100200, 100201, 100202, 100203, 100204
    )

    override fun onDetect(
        owner: Any?,
        value: Any?,
        args: Array<Any?>?,
        flag: Int,
        id: Int,
        detectKey: String?
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return
        }
        if (DetectionUtils.hasVeCameraInStack()) {
            return
        }
        // A null key object or an unsupported id leaves nothing to hash, so nothing is recorded.
        when (id) {
            // 100200 takes its key from args[0], but its close 100201 takes its key from value, so
            // the two pair only when the closing value hashes like the opening argument.
            100200 -> args?.get(0)
            100201, 100202, 100203, 100204 -> value
            else -> null
        }?.hashCode()?.toString()?.run {
            when (id) {
                100200, 100202, 100203 -> recordStartEvent(
                    id,
                    this,
                    Throwable("SensitivePermissionDynamicDetectionException")
                )
                100201 -> recordPairedEvent(
                    id,
                    mutableListOf(100200),
                    this,
                    mapper = { t -> Throwable(t) }
                )
                100204 -> recordPairedEvent(
                    id,
                    mutableListOf(100202, 100203),
                    this,
                    mapper = { t -> Throwable(t) }
                )
                else -> {}
            }
        }
    }
}
