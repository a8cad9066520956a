/*
 * Holds only a log tag, taken from this object's simple class name.
 */
package com.bytedance.android.xr.business.event

object AudioCallEventHelper {
    private val TAG: String = javaClass.simpleName
}
