/*
 * Holds an integer result code together with a return value of any type.
 */
package com.ss.android.ugc.aweme.ad.event

class AdInterceptResult(val resultCode: Int, val iReturn: Any) {
    companion object
}
