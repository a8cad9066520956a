/*
 * Holds an action id and a flash mode, which CameraFlashDetector.getEventId maps to a reported
 * event id.
 */
package com.bytedance.ugc.security.detection.privacy_detection_dynamic.detector

data class CameraFlashActionToEventFactors(val actionId: Int, val flashMode: Int)
