/*
 * Turns numeric event ids into the name and category strings that detectors report, and defines
 * the trigger scenes that SensitiveDetector writes out as scene codes through toString.
 */
package com.bytedance.ugc.security.detection.privacy_detection_dynamic.event

object EventNameMapper {
    object Holder {
        /**
         * NOT_END scenes mark pending starts, START_*_END scenes close them according to start and
         * end state, and SENSITIVE_CALL scenes mark single calls; toString gives the constant
         * name, which is used as the scene code.
         */
        enum class TriggerScene {
            FORE_START_NOT_END,
            FORE_START_FORE_END,
            FORE_START_BACK_END,
            BACK_START_NOT_END,
            BACK_START_BACK_END,
            BACK_START_FORE_END,
            FORE_SENSITIVE_CALL,
            BACK_SENSITIVE_CALL
        }
    }

    /**
     * Unknown ids, null, and the -1 that DefaultDetector gives for null all map to EventDefault.
     */
    fun eventName(eventId: Int?): String {
        return when (eventId) {
            100000 -> "GetLocation"
            100001 -> "RegisterLocationMultiUpdates"
            100002 -> "RegisterLocationSingleUpdate"
            100003 -> "WebGeolocationPermissionsShowPrompt"
            100100 -> "CameraOpen"
            100101 -> "CameraClose"
            100102 -> "CameraStartPreview"
            100103 -> "CameraStopPreview"
            100104 -> "CameraLock"
            100105 -> "CameraUnlock"
            100200 -> "Camera2Open"
            100201 -> "Camera2Close"
            100202 -> "Camera2StartCaptureRequest"
            100203 -> "Camera2StartCaptureBrust"
            100204 -> "Camera2StopCapture"
            100300 -> "CameraFlashOff"
            100301 -> "CameraFlashOn"
            100302 -> "Camera2FlashOff"
            100303 -> "Camera2FlashOn"
            100400 -> "AudioStartRecord"
            100401 -> "AudioStopRecord"
            100500 -> "MediaRecorderPrepare"
            100501 -> "MediaRecorderRelease"
            100502 -> "MediaRecorderStart"
            100503 -> "MediaRecorderStop"
            100600 -> "ScreenShotRegister"
            100601 -> "ScreenShotUnregister"
            100700 -> "SensorManagerRegister"
            100701 -> "SensorManagerUnregister"
            100800 -> "VECameraOpen"
            100801 -> "VECameraClose"
            100802 -> "VECameraStartPreview"
            100803 -> "VECameraStopPreview"
            else -> "EventDefault"
        }
    }

    /**
     * Ids are grouped by hundreds into one category each; for example, 100203 falls in
     * 100200–100204 and gives Camera2. -2 has a category but no name, so eventName gives
     * EventDefault for it.
     */
    fun eventCategory(eventId: Int?): String {
        return when (eventId) {
            100000, 100001, 100002, 100003 -> "Location"
            100100, 100101, 100102, 100103, 100104, 100105 -> "Camera"
            100200, 100201, 100202, 100203, 100204 -> "Camera2"
            100300, 100301, 100302, 100303 -> "CameraFlash"
            100400, 100401 -> "AudioRecord"
            100500, 100501, 100502, 100503 -> "MediaRecorder"
            100600, 100601 -> "ScreenShot"
            100700, 100701 -> "Sensor"
            100800, 100801, 100802, 100803 -> "VECamera"
            -2 -> "SensitiveApi"
            else -> "EventDefault"
        }
    }
}
