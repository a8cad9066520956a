package com.bytedance.bdp.app.lynxapp.monitor

/**
 * Single type covering launch tracking and render callbacks, used by LynxPageClient.
 */
interface LynxSessionMonitorApi : LynxSessionTracker, LynxRenderEventListener {
    /** The page's activity came to the front. */
    fun onActivityResume()
}
