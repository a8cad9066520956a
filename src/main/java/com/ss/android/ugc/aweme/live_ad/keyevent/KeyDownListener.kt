package com.ss.android.ugc.aweme.live_ad.keyevent

import android.view.KeyEvent

/**
 * Hears the host activity's key presses; returns whether it handled the key.
 */
interface KeyDownListener {
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean
}
