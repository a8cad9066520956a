package com.bytedance.ies.bullet.core.monitor

import android.view.View

/**
 * A session's page monitor: told of the page view's attach and detach, and finished with the
 * session.
 */
interface Monitor {
    fun setSessionId(sessionId: String)
    fun onViewAttached(view: View)
    fun onViewDetached(view: View)
    fun finish()
}
