/*
 * Single-method callback that hands one Int value back to its caller.
 */
package com.bytedance.android.livehostapi.business.depend.livead

interface IntCallback {
    fun onValue(value: Int)
}
