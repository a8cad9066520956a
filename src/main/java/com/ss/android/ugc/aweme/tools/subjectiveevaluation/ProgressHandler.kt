/*
 * Main-thread handler that moves the activity's seek bar in response to progress messages.
 */
package com.ss.android.ugc.aweme.tools.subjectiveevaluation

import android.os.Handler
import android.os.Message
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ProgressHandler(private val activity: EvaluationProcessActivity) : Handler() {
    override fun handleMessage(msg: Message?) {
        if (PatchProxy.proxy(arrayOf(msg), this, changeQuickRedirect, false, 196661).isSupported) {
            return
        }
        // A null message is ignored, and any what other than 111 is dropped.
        val what = msg?.what ?: return
        if (what == 111) {
            // The IntArray holds the current value at [0], the total at [1] and the page it
            // belongs to at [2]. Messages for another page are dropped. Example: [3000, 12000, 2]
            // on page 2 with max 100 sets 25.
            val result = msg.obj as IntArray
            if (result[2] == activity.currentPosition) {
                activity.seekBar.progress = (1.0 * (result[0] * activity.seekBar.max) / result[1]).toInt()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
