/*
 * Tracks, in one shared instance, whether the app is in the foreground and which Activities are
 * alive. AppStateObserver and the Activity callbacks update state, the two timestamps and the
 * listeners. Each Activity create, start or resume also counts as entering the foreground and
 * moves that Activity to the end of pageStack. Callers read the current page, the last ten pages,
 * and whether the app came back after more than a second in the background.
 */
package com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.PrivacyDetector
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs

class ActivityStack private constructor() {

    var state = 0

    /**
     * Acts only on a change into state 2, so listeners are notified once per switch, and the
     * background time is reset to Long.MAX_VALUE.
     */
    fun onEnterForeground() {
        if (state == 2) {
            // 已经在前台
            return
        }
        state = 2
        backgroundTimeMillis = Long.MAX_VALUE
        foregroundTimeMillis = System.currentTimeMillis()
        listeners.forEach {
            it.onEnterForeground()
        }
    }

    // 已在后台停留超过 1 秒
    val isReturnedFromBackground: Boolean get() {
        // 启动时状态为 0，切到前台后为 2，切到后台后为 1
        if (!hasResumed || state != 1) {
            return false
        }
        // Example: stopped at 10_000 ms and checked at 11_500 ms gives 1500 > 1000, so true;
        // checked at 10_800 ms it stays false.
        return abs(System.currentTimeMillis() - backgroundTimeMillis) > 1000L
    }

    inner class AppStateObserver : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun started() {
            onEnterForeground()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun stopped() {
            // Guarding on state 1 keeps a repeated ON_STOP from moving the timestamp or notifying
            // listeners twice.
            if (state != 1) {
                state = 1
                foregroundTimeMillis = Long.MAX_VALUE
                backgroundTimeMillis = System.currentTimeMillis()
                listeners.forEach {
                    it.onEnterBackground()
                }
            }
        }
    }

    var hasResumed = false
    var foregroundTimeMillis: Long = Long.MAX_VALUE
    var backgroundTimeMillis: Long = Long.MAX_VALUE

    /**
     * Keys run from oldest to most recently recorded; iterating a CopyOnWriteArrayList sees a
     * snapshot even while the callbacks change it.
     */
    val pageStack = CopyOnWriteArrayList<String>()

    val appStateObserver = AppStateObserver()

    val listeners = mutableSetOf<ActivityStateListener>()

    // activity 栈
    val lifecycleCallbacks: Application.ActivityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                recordActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                recordActivity(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                recordActivity(activity)
                if (!hasResumed) {
                    hasResumed = true
                }
            }

            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle
            ) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                val key = activity.buildActivityKey() ?: return
                pageStack.remove(key)
            }
        }

    private var currentActivityName: String? = null

    /**
     * This block runs after the property initializers declared above it, so the hasResumed value
     * set here is not overwritten; without it, isReturnedFromBackground would stay false until an
     * Activity resumes in this process.
     */
    init {
        // 非主进程视为已 resume
        PrivacyDetector.application?.applicationContext?.let {
            if (!ProcessUtils.isMainProcess(it)) {
                hasResumed = true
            }
        }
    }

    private object InstanceHolder {
        val instance = ActivityStack()
    }

    companion object {
        @JvmField
        val instance: ActivityStack = InstanceHolder.instance
        fun getInstance(): ActivityStack = instance
    }

    fun getCurrentActivityName(): String {
        return currentActivityName ?: ""
    }

    fun recordActivity(activity: Activity?) {
        // 记录 Activity 时同时视为处于前台
        onEnterForeground()

        // 保存当前在前台的 Activity
        if (activity != null) {
            val clazzName = activity.javaClass.canonicalName
            if (!clazzName.isNullOrBlank() && currentActivityName != clazzName) {
                currentActivityName = clazzName
            }
        }
        // An Activity already in the stack is moved to the end, so the list stays ordered by last
        // record with no duplicates; an Activity with no canonical name gets no key and is
        // skipped.
        activity.buildActivityKey()?.let {
            if (pageStack.contains(it)) {
                if (pageStack.last() != it) {
                    // 移到栈顶
                    pageStack.remove(it)
                    pageStack.add(it)
                }
            } else {
                pageStack.add(it)
            }
        }
    }

    /**
     * Includes the instance hashCode so that two live instances of the same Activity class get
     * separate keys.
     */
    private fun Activity?.buildActivityKey(): String? {
        this ?: return null
        val canonicalName: String? = this.javaClass.canonicalName

        return if (!canonicalName.isNullOrBlank()) {
            "${this.hashCode()}: $canonicalName"
        } else {
            null
        }
    }

    fun getRecentPages(): List<String> {
        // 截取最近的 10 个页面
        val tmp = pageStack.toMutableList()
        val size = tmp.size
        // Example: with 12 keys this returns entries 2 to 11, the ten most recent, oldest first.
        return if (size > 10) {
            tmp.subList(size - 10, size)
        } else {
            tmp
        }
    }
}
