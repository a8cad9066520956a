package com.ss.android.ugc.aweme.live_ad.mini_app.panel

import android.widget.Toast

/**
 * Shows the anchor update's error toasts.
 */
object ErrorToastProxy {
    @JvmStatic
    fun show(toast: Toast) = toast.show()
}
