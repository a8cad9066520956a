/*
 * Records the camera flash being switched on as a start event and switched off as its paired
 * close. Id 100300 keys events by the enclosing instance of the hooked object and reads a mode
 * string from args[0]. Id 100301 keys events by the hooked object itself and reads an on/off flag
 * from args[1]. Each event carries a CameraFlashActionToEventFactors, which getEventId turns into
 * the reported id.
 */
package com.bytedance.ugc.security.detection.privacy_detection_dynamic.detector

import android.os.Build
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.detector2.SensitiveDetector

/**
 * 摄像头打开闪光灯检测
 */
class CameraFlashDetector : SensitiveDetector<Any?>() {
    override fun getSupportedIds(): Array<Int> = arrayOf(100300, 100301)

    override fun onDetect(
        owner: Any?,
        value: Any?,
        args: Array<Any?>?,
        flag: Int,
        id: Int,
        detectKey: String?
    ) {
        when (id) {
            100300 -> {
                val classObj = value ?: return
                var messageQueueHandler: Any? = null
                try {
                    // In Java, this$0 holds an inner class's enclosing instance, and its hash
                    // becomes the key; if the field is absent or unreadable, the exception is
                    // swallowed and nothing is recorded.
                    val field = classObj::class.java.getDeclaredField("this\$0")
                    field.isAccessible = true
                    messageQueueHandler = field.get(value)
                } catch (e: Exception) {
                    // ignore
                }
                var finalHandler: Any? = messageQueueHandler ?: return
                finalHandler?.hashCode()?.toString()?.run {
                    // Only "torch" opens an event and only "off" closes one, so every other mode
                    // records nothing.
                    if (args?.get(0) == "torch") {
                        recordStartEvent(CameraFlashActionToEventFactors(id, 1), this, Throwable("SensitivePermissionDynamicDetectionException"))
                    } else {
                        if (args?.get(0) == "off") {
                            recordPairedEvent(CameraFlashActionToEventFactors(id, 0), mutableListOf(
                                CameraFlashActionToEventFactors(id, 1)
                            ), this, mapper = { t -> Throwable(t) })
                        }
                    }
                }
            }
            else -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    return
                }
                value?.hashCode()?.toString()?.run {
                    // A missing or non-Boolean args[1] counts as false, so the call closes the
                    // event rather than opening one.
                    val enabled = (args?.get(1) as? Boolean) == true
                    if (enabled) {
                        recordStartEvent(CameraFlashActionToEventFactors(id, 1), this, Throwable("SensitivePermissionDynamicDetectionException"))
                    } else {
                        recordPairedEvent(CameraFlashActionToEventFactors(id, 0), mutableListOf(
                            CameraFlashActionToEventFactors(id, 1)
                        ), this, mapper = { t -> Throwable(t) })
                    }
                }
            }
        }
    }

    // flashMode 为 0 表示关闭，1 表示开启
    override fun getEventId(factors: Any?): Int? {
        // factors must be null or a CameraFlashActionToEventFactors, or the cast throws; for
        // example, (100301, 0) gives 100302, (100300, 1) gives 100301, and null or an unknown
        // action id gives -1.
        val cameraFactors = factors as CameraFlashActionToEventFactors?
        return when (cameraFactors?.actionId) {
            100300 -> {
                if (cameraFactors?.flashMode == 0) 100300
                else 100301
            }
            100301 -> {
                if (cameraFactors?.flashMode == 0) 100302
                else 100303
            }
            else -> -1
        }
    }
}
