/*
 * Records a sensitive call for every invocation of ids 100000 to 100003, without looking at owner,
 * value, args or flag.
 */
package com.bytedance.ugc.security.detection.privacy_detection_dynamic.detector

import com.bytedance.ugc.security.detection.privacy_detection_dynamic.detector2.DefaultDetector

/**
 * 无条件检测器
 */
class UnconditionalDetector : DefaultDetector() {

    override fun getSupportedIds(): Array<Int> = arrayOf(
        100000,
        100001,
        100002,
        100003
    )

    override fun onDetect(
        owner: Any?,
        value: Any?,
        args: Array<Any?>?,
        flag: Int,
        id: Int,
        detectKey: String?
    ) {
        // No key or pairing is involved, so each call is recorded on its own.
        recordSensitiveCall(id, Throwable("SensitivePermissionDynamicDetectionException"))
    }
}
