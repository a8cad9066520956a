package com.ss.android.ugc.aweme.search.theme

import android.content.res.Configuration
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.google.gson.GsonBuilder

/** The search pages' theme (dark when the app runs in night mode) and their shared model parsing setup. */
object SearchThemeHelper {
    @JvmStatic
    fun isDarkMode(): Boolean {
        val context = AppContextManager.getApplicationContext() ?: return false
        return context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES
    }

    @JvmStatic
    fun getCommonGsonBuilder(): GsonBuilder = GsonBuilder()
}
