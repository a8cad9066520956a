/*
 * Declares a single-method listener that receives an untyped event, which may be null.
 */
package com.ss.android.ugc.aweme.callback

interface Callback2 {

    fun onEvent(event: Any?)

}
