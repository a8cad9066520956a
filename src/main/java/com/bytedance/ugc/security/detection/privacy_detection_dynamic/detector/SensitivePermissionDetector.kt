/*
 * Turns four hooked event ids into start and end records for sensitive-permission detection. Ids
 * 100800 and 100802 record a start event with a stack captured in onDetect. Ids 100801 and 100803
 * call SensitiveDetector.start with their paired start id and a cause wrapper. Both paths key the
 * event by result's hashCode, so events about the same result object share a key.
 */
package com.bytedance.ugc.security.detection.privacy_detection_dynamic.detector

import com.bytedance.ugc.security.detection.privacy_detection_dynamic.detector2.DefaultDetector
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.detector2.SensitiveDetector

class SensitivePermissionDetector : DefaultDetector() {

    override fun getSupportedIds(): Array<Int> {
        return arrayOf(
            100800,
            100801,
            100802,
            100803
        )
    }

    override fun onDetect(
        thisObject: Any?,
        result: Any?,
        rawParams: Array<Any?>?,
        flag: Int,
        id: Int,
        detectKey: String?
    ) {
        // With no result there is no key to pair events by, so nothing is recorded.
        result ?: return

        val eventUUID = result.hashCode().toString()

        when (id) {
            // 起事件
            100800, 100802 -> {
                // The Throwable is created here so that its stack trace is the caller's path into
                // this detector at the start event.
                val stackWithName: Throwable =
                    Throwable("SensitivePermissionDynamicDetectionException")
                recordStartEvent(id, eventUUID, stackWithName)
            }

            // 终点事件
            100801 -> {
                SensitiveDetector.start<Throwable, Throwable>(
                    this,
                    id,
                    mutableListOf(100800),
                    eventUUID,
                    stackWrapper = CauseWrapperOne
                )
            }
            // 终点事件
            100803 -> {
                SensitiveDetector.start<Throwable, Throwable>(
                    this,
                    id,
                    mutableListOf(100802),
                    eventUUID,
                    stackWrapper = CauseWrapperTwo
                )
            }
        }
    }

    /**
     * Wraps the given cause, which may be null, in a new Throwable whose own stack is taken where
     * invoke runs.
     */
    private object CauseWrapperOne : Function1<Throwable?, Throwable> {
        override fun invoke(cause: Throwable?): Throwable {
            return Throwable(cause)
        }
    }

    private object CauseWrapperTwo : Function1<Throwable?, Throwable> {
        override fun invoke(cause: Throwable?): Throwable {
            return Throwable(cause)
        }
    }

}
