/*
 * Callback pair that delivers either a StampResult or a Throwable to the caller.
 */
package com.bytedance.android.livehostapi.business.depend.livead

interface DataCallback {

    fun onData(stampResult: StampResult)

    fun onError(error: Throwable)
}
