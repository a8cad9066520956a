package com.ss.android.ugc.aweme.viewtag

import android.view.View
import java.util.WeakHashMap

/** Keeps one value per view, for as long as the view lives. */
open class ViewTagStore<T, S : ViewTagStore<T, S>> {
    private val values = WeakHashMap<View, T>()

    fun find(view: View): T? = synchronized(values) { values[view] }

    fun bind(view: View, value: T) {
        synchronized(values) { values[view] = value }
    }

    fun unbind(view: View) {
        synchronized(values) { values.remove(view) }
    }
}
