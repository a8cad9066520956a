package com.ss.android.ugc.aweme.util

import com.bytedance.business.base.BusinessTools
import io.reactivex.functions.Consumer

/** Hears the app's foreground (true) and background (false) switches for the business tools. */
class AppStateConsumer : Consumer<Boolean> {
    override fun accept(foreground: Boolean) {
        BusinessToolsHelper.getBusinessTools().foreground = foreground
    }
}
