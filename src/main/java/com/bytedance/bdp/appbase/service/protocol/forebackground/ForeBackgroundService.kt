/*
 * Declares the foreground and background detection offered for a SandboxAppContext. Subclasses
 * answer whether the app is in the background or has stayed there past a time limit. They also
 * accept listeners whose four callbacks report those transitions and Home or Recent presses.
 */
package com.bytedance.bdp.appbase.service.protocol.forebackground

import com.bytedance.bdp.appbase.base.ContextService
import com.bytedance.bdp.appbase.base.SandboxAppContext

/**
 * 小程序前后台检测能力。
 */
abstract class ForeBackgroundService(
    context: SandboxAppContext
) : ContextService<SandboxAppContext>(context) {

    /**
     * 注册前后台回调
     */
    abstract fun registerForeBackgroundListener(listener: ForeBackgroundListener)

    /**
     * 是否处于后台
     */
    abstract fun isBackground(): Boolean

    /**
     * 是否后台停留超过最大时长
     */
    abstract fun isStayBackgroundOverLimitTime(): Boolean

    interface ForeBackgroundListener {
        /**
         * 小程序切到前台
         */
        fun onForeground()

        /**
         * 小程序切到后台
         */
        fun onBackground()

        /**
         * 小程序切到后台，且停留后台时间超最大时长
         */
        fun onBackgroundOverLimitTime()

        /**
         * 用户点击Home键或Recent键
         */
        fun onTriggerHomeOrRecentApp()
    }

    /**
     * Gives every callback an empty body, so a subclass overrides only the events it needs.
     */
    open class DefaultForeBackgroundListener : ForeBackgroundListener {
        override fun onForeground() {
        }

        override fun onBackground() {
        }

        override fun onBackgroundOverLimitTime() {
        }

        override fun onTriggerHomeOrRecentApp() {
        }
    }
}
