package com.ss.android.ugc.aweme.live_ad.mini_app.panel

import android.widget.Toast

/**
 * Shows the title review's toasts.
 */
object ReviewToastProxy {
    @JvmStatic
    fun show(toast: Toast) = toast.show()
}
