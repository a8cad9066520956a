package com.ss.android.ugc.aweme.commercialize.utils

import android.app.Activity
import android.view.KeyEvent
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

/**
 * Hears the back key of an activity (through its back dispatcher, for the activity's life or until
 * released): onBackKeyPressed says whether it took the key; a key that it leaves goes on to the
 * activity's other handlers and, with none, closes the activity.
 */
abstract class BackKeyHandler(context: Activity?) {
    private val activity = context as? ComponentActivity

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (onBackKeyPressed(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))) {
                return
            }
            isEnabled = false
            activity?.onBackPressedDispatcher?.onBackPressed()
            isEnabled = true
        }
    }

    init {
        activity?.onBackPressedDispatcher?.addCallback(activity, backCallback)
    }

    /** Whether the key was taken. */
    abstract fun onBackKeyPressed(keyCode: Int, keyEvent: KeyEvent?): Boolean

    /** Stops hearing the back key. */
    fun release() = backCallback.remove()
}
