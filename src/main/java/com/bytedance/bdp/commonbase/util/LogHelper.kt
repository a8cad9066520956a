package com.bytedance.bdp.commonbase.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

/**
 * Reports an SDK problem: logs it and shows it as a toast on the main thread, so that a missing
 * plugin is visible on the device. A duration of 1 is a long toast.
 */
object LogHelper {
    @JvmStatic
    fun showToast(context: Context?, msg: String, duration: Int) {
        Log.e("BdpSdk", msg)
        if (context == null) return
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(context, msg, if (duration == 1) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
        }
    }

    @JvmStatic
    fun log(context: Context?, msg: String, duration: Int) = showToast(context, msg, duration)
}
