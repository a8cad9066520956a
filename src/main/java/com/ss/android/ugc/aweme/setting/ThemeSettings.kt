package com.ss.android.ugc.aweme.setting

import android.content.res.Configuration
import com.bytedance.ies.ugc.appcontext.AppContextManager

/** The app's theme as pages read it: "dark" in night mode, else "light". */
object ThemeSettings {
    @JvmStatic
    fun getAppTheme(): String {
        val mode = AppContextManager.getApplicationContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return if (mode == Configuration.UI_MODE_NIGHT_YES) "dark" else "light"
    }
}
