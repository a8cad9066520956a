package com.ss.android.ugc.aweme.bullet.views

import android.content.Context

/** A system service by name from the application's context, so no Activity is held by it. */
object SystemServiceCompat {
    @JvmStatic
    fun getSystemService(context: Context, name: String): Any? = context.applicationContext.getSystemService(name)
}
