/*
 * Maps numeric hook IDs to the SensitiveDetector that handles them and routes each hooked call to
 * its detector. The table is filled once, on first use of the object, from the IDs each of the ten
 * detectors reports. dispatch and dispatchDefault then check that PrivacyDetector has a config
 * that is enabled before passing the call on. Hooks that fire before init, or while detection is
 * disabled, are dropped.
 */
package com.bytedance.ugc.security.detection.privacy_detection_dynamic

import androidx.collection.ArrayMap
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.detector2.SensitiveDetector
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.detector.ApiDynamicDetector
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.detector.CameraFlashDetector
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.detector.ExceptionDetector
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.detector.ListenerDetector
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.detector.MediaStoreUriDetector
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.detector.PairedDetector
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.detector.SdkGatedPermissionDetector
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.detector.SensitivePermissionDetector
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.detector.StateChangeDetector
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.detector.UnconditionalDetector
import kotlin.jvm.JvmStatic

/**
 * Hook 点注册表
 */
object PrivacyHookRegistry {

    // Hook ID 到 SensitiveDetector 的映射
    private val hooks = ArrayMap<Int, SensitiveDetector<*>>()

    /**
     * Order matters: a detector registered later replaces an earlier one for any ID both report,
     * since each ID keeps only its last put.
     */
    init {
        registerHook(UnconditionalDetector())
        registerHook(StateChangeDetector())
        registerHook(SdkGatedPermissionDetector())
        registerHook(CameraFlashDetector())
        registerHook(ExceptionDetector())
        registerHook(ListenerDetector())
        registerHook(MediaStoreUriDetector())
        registerHook(PairedDetector())
        registerHook(SensitivePermissionDetector())
        registerHook(ApiDynamicDetector())
    }

    /**
     * 注册 Hook 点
     * 自动从 SensitiveDetector 获取 Hook ID
     */
    private fun registerHook(detector: SensitiveDetector<*>) {
        val supportedIds = detector.getSupportedIds()
        // A detector that reports null IDs is never reachable through dispatch.
        if (supportedIds != null) {
            for (hookId in supportedIds) {
                hooks[hookId.toInt()] = detector
            }
        }
    }

    /**
     * 调度调用
     */
    @JvmStatic
    fun dispatch(
        receiver: Any?,
        method: Any?,
        args: Array<Any?>?,
        isStatic: Boolean,
        hookId: Int,
        threadName: String?
    ) {
        val config = PrivacyDetector.instance.config
        if (config == null || !config.isEnabled()) {
            return
        }
        // An ID no detector claimed yields null, and the call is ignored.
        val detector = hooks[hookId]
        detector?.start(receiver, method, args, 2, hookId, threadName)
    }

    /**
     * 默认调度调用
     */
    @JvmStatic
    fun dispatchDefault(
        method: Any?,
        args: Array<Any?>?,
        javaCallStackDepth: Int,
        threadName: String?
    ) {
        val config = PrivacyDetector.instance.config
        if (config == null || !config.isEnabled()) {
            return
        }
        // Always routed to whichever detector claimed ID 100200, with no receiver and 3 instead of
        // 2 as the fourth argument.
        val detector = hooks[100200]
        detector?.start(null, method, args, 3, 100200, threadName)
    }
}
