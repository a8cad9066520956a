/*
 * Bottom-sheet dialog for the live ad landing page that may switch its window to fullscreen when
 * built and lets registered interceptors take the back key before the default handling.
 */
package com.ss.android.ugc.aweme.live_ad.landing_page

import android.content.Context
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.live_ad.LiveAdManager

// The dialog always uses its own theme; themeResId is not used.
class LiveAdLandingPageDialog(context: Context, themeResId: Int) : BottomSheetDialog(context,
    R.style.AdBottomSheetDialog
) {
    @JvmField
    var backPressListeners = mutableListOf<BackPressInterceptor>()

    @JvmField
    var fullScreen = false

    interface BackPressInterceptor {

        /**
         * 如果return true表示消费了back事件，不传递到下一个
         */
        fun consumeBack(): Boolean
    }

    init {
        val hostService = LiveAdManager.get().hostService
        // Fullscreen is applied only when a host service exists and reports no dig hole for this
        // context; with no host service, fullScreen stays false.
        if (hostService != null && !hostService.isDigHole(context)) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            fullScreen = true
        }
    }

    override fun onBackPressed() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, redirect, false, 132428).isSupported) return
        // Interceptors are asked in list order; the first one that consumes ends the loop, so
        // later ones are skipped and super is never reached.
        for (backPressInterceptor in backPressListeners) {
            if (backPressInterceptor.consumeBack()) return
        }
        super.onBackPressed()
    }

    companion object {
        @JvmStatic
        var redirect: ChangeQuickRedirect? = null
    }
}
