/*
 * Keeps one process-wide Callback2 listener in a static, mutable field that may be null.
 */
package com.ss.android.ugc.aweme.callback

class CallbackHolder {

    companion object {
        @JvmField
        var listener: Callback2? = null
    }

}
