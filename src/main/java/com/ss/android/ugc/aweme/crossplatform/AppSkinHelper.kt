package com.ss.android.ugc.aweme.crossplatform

import android.content.res.Configuration
import com.bytedance.ies.ugc.appcontext.AppContextManager

/** The app's skin that web and Lynx pages follow: "black" in night mode, else "white". */
object AppSkinHelper {
    @JvmStatic
    fun getAppSkin(): String {
        val mode = AppContextManager.getApplicationContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return if (mode == Configuration.UI_MODE_NIGHT_YES) "black" else "white"
    }
}
