package com.bytedance.bdp.app.lynxapp.service.forebackground

import android.os.SystemClock
import com.bytedance.bdp.app.lynxapp.appcontext.LynxAppContext
import com.bytedance.bdp.appbase.service.protocol.forebackground.ForeBackgroundService

/**
 * Whether the Lynx app is in the background (its page paused) and for how long: five minutes in
 * the background is over the limit. Listeners hear each change.
 */
class ForeBackgroundServiceImpl(context: LynxAppContext) : ForeBackgroundService(context) {
    private val listeners = ArrayList<ForeBackgroundListener>()
    private var backgroundSince = 0L

    override fun registerForeBackgroundListener(listener: ForeBackgroundListener) {
        listeners.add(listener)
    }

    override fun isBackground(): Boolean = backgroundSince > 0

    override fun isStayBackgroundOverLimitTime(): Boolean =
        isBackground() && SystemClock.elapsedRealtime() - backgroundSince > LIMIT_MILLIS

    fun onForeground() {
        backgroundSince = 0
        listeners.forEach { it.onForeground() }
    }

    fun onBackground() {
        backgroundSince = SystemClock.elapsedRealtime()
        listeners.forEach { it.onBackground() }
    }

    override fun onDestroy() {
        listeners.clear()
    }

    companion object {
        private const val LIMIT_MILLIS = 5 * 60 * 1000L
    }
}
