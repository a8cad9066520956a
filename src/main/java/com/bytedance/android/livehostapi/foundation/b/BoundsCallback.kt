/*
 * Callback that reports a new rectangle as left, top, right and bottom integers.
 */
package com.bytedance.android.livehostapi.foundation.b

interface BoundsCallback {

    fun onBoundsChanged(left: Int, top: Int, right: Int, bottom: Int)
}
