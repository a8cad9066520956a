package com.bytedance.ies.ugc.appcontext

import android.content.Context
import com.ss.android.newmedia.NewMediaApplication

/** The app's context for code that has none at hand. */
object AppContextManager {
    val INSTANCE: AppContextManager
        get() = this

    @JvmStatic
    fun getApplicationContext(): Context = NewMediaApplication.getInst()

    /** The business version name; none is set apart from the package's, so readers fall back to it. */
    @JvmStatic
    fun getBussinessVersionName(): String? = null
}
