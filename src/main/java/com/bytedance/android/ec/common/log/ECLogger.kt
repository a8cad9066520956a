package com.bytedance.android.ec.common.log

import android.util.Log

/**
 * The e-commerce SDK's log: written to logcat under the tag "ECLogger".
 */
object ECLogger {
    @JvmStatic
    fun log(msg: String) {
        Log.i("ECLogger", msg)
    }
}
