/*
 * Records queries on the MediaStore image tables as start events and later calls as their closing
 * pair, with both keyed by the hash of value joined to the hash of one argument.
 */
package com.bytedance.ugc.security.detection.privacy_detection_dynamic.detector

import android.provider.MediaStore
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.detector2.DefaultDetector

/**
 * 通过MediaStore图片Uri检测
 */
class MediaStoreUriDetector : DefaultDetector() {

    override fun getSupportedIds(): Array<Int> = arrayOf(
        100600,
        100601,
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
            when (id) {
                100600 -> {
                    // Calls on any other URI are ignored, so only the internal and external image
                    // tables can open events.
                    if (args?.get(0) != MediaStore.Images.Media.INTERNAL_CONTENT_URI
                        && args?.get(0) != MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    ) {
                        return
                    }
                    args?.get(2)?.let {
                        // The key is the two hashes concatenated; for example, a value hash of 12
                        // and an args[2] hash of 345 give "12345", and a close matches when its
                        // args[0] hashes like this args[2].
                        recordStartEvent(id, "${hashCode()}${it.hashCode()}", Throwable("SensitivePermissionDynamicDetectionException"))
                    }
                }
                100601 -> {
                    args?.get(0)?.let {
                        recordPairedEvent(id, mutableListOf(100600), "${hashCode()}${it.hashCode()}", mapper = { t -> Throwable(t) })
                    }
                }
                else -> {}
            }
        }
    }
}
