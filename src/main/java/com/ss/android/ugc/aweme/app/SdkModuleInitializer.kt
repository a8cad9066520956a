package com.ss.android.ugc.aweme.app

import android.app.Application
import com.bytedance.ies.ugc.appcontext.AppContextManager

/** The app's SDK modules: its media SDKs (MediaSdkInit). */
object SdkModuleInitializer {
    @JvmStatic
    fun init() {
        MediaSdkInit.init(AppContextManager.getApplicationContext() as Application)
    }
}
