package com.ss.android.ugc.aweme.search.theme

import android.content.res.Configuration
import com.bytedance.ies.ugc.appcontext.AppContextManager

/** The search pages' theme: dark when the app runs in night mode. */
object SearchThemeHelper {
    @JvmStatic
    fun isDarkMode(): Boolean {
        val context = AppContextManager.getApplicationContext() ?: return false
        return context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES
    }
}
