/*
 * Extends the gesture listener interface with a required Android View to display.
 */
package com.bytedance.gesture.interact

import android.view.View

interface InteractView: GestureLayout.GestureListener {
    val view: View
}
