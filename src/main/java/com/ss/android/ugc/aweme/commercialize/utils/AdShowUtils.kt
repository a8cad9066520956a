package com.ss.android.ugc.aweme.commercialize.utils

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.inputmethod.InputMethodManager
import java.util.WeakHashMap

/** What an ad page shown over the feed does to its activity: the orientation lock, the keyboard. */
object AdShowUtils {
    /** The orientation each locked activity asked for before its lock. */
    private val orientationsBeforeLock = WeakHashMap<Activity, Int>()

    /**
     * Locks the activity in its current orientation, or gives it back the orientation it asked
     * for before the lock. A context that is no activity is left alone.
     */
    @JvmStatic
    fun lockRequestedOrientation(context: Context?, lock: Boolean) {
        val activity = context as? Activity ?: return
        if (lock) {
            if (!orientationsBeforeLock.containsKey(activity)) {
                orientationsBeforeLock[activity] = activity.requestedOrientation
            }
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        } else {
            orientationsBeforeLock.remove(activity)?.let { activity.requestedOrientation = it }
        }
    }

    /** Hides the soft keyboard of the activity's window. */
    @JvmStatic
    fun hideKeyboard(context: Context?) {
        val activity = context as? Activity ?: return
        val token = (activity.currentFocus ?: activity.window.decorView).windowToken
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(token, 0)
    }
}
