package com.bytedance.bdp.appbase.base.ui.listener

import android.content.Context
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/** The mini-app windows alive in the process, so an activity can find the windows that it shows. */
object UiStatusBarInitializer {
    @JvmField
    val viewWindowRefs = CopyOnWriteArrayList<WeakReference<ViewWindow<*>>?>()

    @JvmStatic
    fun init(context: Context) {
        viewWindowRefs.removeAll { it?.get() == null }
    }
}
