package com.ss.android.ugc.aweme.live_ad.mini_app.card

import android.widget.Toast

/**
 * Shows the mini-app card's toasts.
 */
object ToastHelper {
    @JvmStatic
    fun show(toast: Toast) = toast.show()
}
