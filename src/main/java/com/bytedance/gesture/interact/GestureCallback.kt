/*
 * Notifies a listener with the InteractItem that a drag moved.
 */
package com.bytedance.gesture.interact

interface GestureCallback {
    fun onItemDragged(item: InteractItem)
}
