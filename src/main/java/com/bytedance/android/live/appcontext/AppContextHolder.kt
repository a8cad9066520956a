package com.bytedance.android.live.appcontext

import android.content.Context
import com.ss.android.newmedia.NewMediaApplication

/** The live module's application context, for code that has no context at hand. */
object AppContextHolder {
    @JvmStatic
    fun get(): Context = NewMediaApplication.getInst()
}
