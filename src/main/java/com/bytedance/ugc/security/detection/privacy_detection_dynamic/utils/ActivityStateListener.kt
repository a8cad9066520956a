/*
 * Implemented by code that ActivityStack notifies once per foreground or background switch.
 */
package com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils

/**
 * 监听 APP 前后台切换
 */
interface ActivityStateListener {

    fun onEnterForeground()
    fun onEnterBackground()
}
