/*
 * Keeps the status bar height, read once from the system's resources, and switches the status bar
 * icons between dark and light by a single flag on the activity's decor view. Until init runs, or
 * when the system defines no such dimension, the height is 0.
 */
package com.bytedance.bdp.appbase.base.ui.statusbar

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View

/** The status bar of a mini-app's screen: dark icons over light title bars, light over dark. */
object StatusBarManager {
    private var statusBarHeight = 0

    @JvmStatic
    fun init(context: Context) {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        statusBarHeight = if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun getStatusBarHeight(): Int = statusBarHeight

    @JvmStatic
    fun setStatusBarDarkMode(darkMode: Boolean, activity: Activity) {
        if (Build.VERSION.SDK_INT < 23) return
        val decor = activity.window.decorView
        val flags = decor.systemUiVisibility
        // Only the light-status-bar bit changes: true ORs it in for dark icons, false masks it out
        // with its inverse, and every other visibility flag keeps its value.
        decor.systemUiVisibility = if (darkMode) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}
