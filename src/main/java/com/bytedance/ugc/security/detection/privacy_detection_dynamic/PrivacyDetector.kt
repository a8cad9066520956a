/*
 * Keeps one process-wide PrivacyDetector holding the Application and PrivacyConfig passed to init,
 * and exposes them through the companion. init hooks ActivityStack's activity callbacks and
 * app-state observer into the app, moving to the UI thread when it is not already on the main
 * looper. Afterwards it flushes the events EventReporter holds back, but only in the main process.
 * Dispatch code reads the config from this instance, so nothing counts as enabled until init has
 * run.
 */
package com.bytedance.ugc.security.detection.privacy_detection_dynamic

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import bolts.Task
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.ActivityLifecycleRegistrar
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.ActivityStack
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.EventReporter
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.ProcessUtils
import java.util.concurrent.Callable

/**
 * 隐私检测器 - 动态隐私合规检测入口
 */
class PrivacyDetector private constructor() {

    @JvmField
    var application: Application? = null

    @JvmField
    var config: PrivacyConfig? = null

    /**
     * 初始化隐私检测SDK
     */
    fun init(application: Application, config: PrivacyConfig?) {
        this.application = application
        this.config = config

        try {
            // Observers on the process Lifecycle must be added on the main thread, so off it the
            // same two registrations are posted to Task.UI_THREAD_EXECUTOR and run later; in that
            // case the flush in finally can run before they do.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                ActivityLifecycleRegistrar.register(application, ActivityStack.instance.lifecycleCallbacks)
                ProcessLifecycleOwner.get().lifecycle.addObserver(ActivityStack.instance.appStateObserver as LifecycleObserver)
            } else {
                Task.call<Any>(Callable {
                    ActivityLifecycleRegistrar.register(application, ActivityStack.instance.lifecycleCallbacks)
                    ProcessLifecycleOwner.get().lifecycle.addObserver(ActivityStack.instance.appStateObserver as LifecycleObserver)
                    null
                }, Task.UI_THREAD_EXECUTOR)
            }
        } catch (ignored: Exception) {
        } finally {
            try {
                if (ProcessUtils.isMainProcess(application)) {
                    EventReporter.flushPending()
                }
            } catch (e: Exception) {
                // 主进程判断失败不影响主流程
            }
        }
    }

    companion object {
        @JvmField
        val instance: PrivacyDetector = Holder.INSTANCE

        /** The instance's application and config, as the detectors and the log read them. */
        val application: Application?
            get() = instance.application

        fun getConfig(): PrivacyConfig? = instance.config
    }

    private object Holder {
        val INSTANCE = PrivacyDetector()
    }
}
