/*
 * Opens an event for id 100700 and closes it for 100701, with both keyed by the hash of value
 * followed by the hash of args[0], so a pair must agree on both hashes.
 */
package com.bytedance.ugc.security.detection.privacy_detection_dynamic.detector

import com.bytedance.ugc.security.detection.privacy_detection_dynamic.detector2.DefaultDetector

/**
 * 存在成对调用的检测
 */
class PairedDetector : DefaultDetector() {

    override fun getSupportedIds(): Array<Int> = arrayOf(
        100700, 100701
    )

    override fun onDetect(
        owner: Any?,
        value: Any?,
        args: Array<Any?>?,
        flag: Int,
        id: Int,
        detectKey: String?
    ) {
        value?.run {
            // A null value or a null args[0] records nothing.
            args?.get(0)?.let {
                val key = "${hashCode()}${it.hashCode()}"
                when (id) {
                    100700 -> recordStartEvent(id, key, Throwable("SensitivePermissionDynamicDetectionException"))
                    100701 -> recordPairedEvent(id, mutableListOf(100700), key, mapper = { t -> Throwable(t) })
                }
            }
        }
    }
}
