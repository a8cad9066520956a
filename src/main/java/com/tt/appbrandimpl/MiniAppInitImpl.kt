package com.tt.appbrandimpl

import android.app.Application
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.ss.android.ugc.aweme.app.MiniAppInit

/** The mini-app SDKs' init, as the app's start asks for it (MiniAppInit). */
object MiniAppInitImpl {
    @JvmStatic
    fun initMiniApp() {
        MiniAppInit.init(AppContextManager.getApplicationContext() as Application)
    }
}
