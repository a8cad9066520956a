/*
 * Declares one callback that receives the new and previous scroll offsets.
 */
package com.ss.android.ugc.aweme.crossplatform.view

internal interface ScrollChangeListener {
    fun onScrollChanged(newX: Int, newY: Int, oldX: Int, oldY: Int)
}
