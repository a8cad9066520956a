package com.bytedance.ies.ugc.appcontext

import android.content.Context
import com.ss.android.newmedia.NewMediaApplication

/** The app's context, for code that has none at hand. */
object AppContextManager {
    @JvmStatic
    fun getApplicationContext(): Context = NewMediaApplication.getInst()
}
