package com.ss.android.ugc.aweme.commercialize.utils

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * Watches the visible frame of an activity's window (the soft keyboard takes its bottom) for a
 * page shown over another one: while the native page (the page over the source page) is in front,
 * each change of the visible height goes to the callback; while the source page is, none does.
 */
class ViewStateListener(activity: Activity, private val callback: Callback) : ViewTreeObserver.OnGlobalLayoutListener {
    private val root = activity.window.decorView
    private var nativePage = false
    private var lastVisibleHeight = -1

    init {
        root.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun setNativePage() {
        nativePage = true
        lastVisibleHeight = -1
    }

    fun setSourcePage() {
        nativePage = false
    }

    override fun onGlobalLayout() {
        if (!nativePage) return
        val frame = Rect()
        root.getWindowVisibleDisplayFrame(frame)
        if (frame.bottom == lastVisibleHeight) return
        lastVisibleHeight = frame.bottom
        callback.onKeyboardHeightChanged(root.height, frame.bottom, root.bottom)
    }

    fun release() = root.viewTreeObserver.removeOnGlobalLayoutListener(this)

    interface Callback {
        /** The window's height, its visible height (above the keyboard) and its bottom, in px. */
        fun onKeyboardHeightChanged(screenHeight: Int, visibleHeight: Int, bottom: Int)
    }
}
