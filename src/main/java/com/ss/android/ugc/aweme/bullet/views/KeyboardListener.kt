package com.ss.android.ugc.aweme.bullet.views

import com.gyf.barlibrary.OnKeyboardListener

/** The panel's keyboard listener: the window resizes itself, so nothing else follows a change. */
class KeyboardListener : OnKeyboardListener {
    override fun onKeyboardChange(isPopup: Boolean, keyboardHeight: Int) {
    }
}
