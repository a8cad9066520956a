package com.bytedance.ies.ugc.appcontext

import android.content.Context

/** The shrunk name of the app-context accessor: j() is the application context. */
object c {
    @JvmStatic
    fun j(): Context = AppContextManager.getApplicationContext()
}
