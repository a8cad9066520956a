/*
 * Dialog button handler that leaves the evaluation screen, whichever button was pressed.
 */
package com.ss.android.ugc.aweme.tools.subjectiveevaluation

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ExitClickListener(private val activity: EvaluationProcessActivity) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        if (PatchProxy.proxy(arrayOf(di, i), this, changeQuickRedirect, false, 196685).isSupported) {
            return
        }
        // A null token removes every pending callback and message on the main handler, so nothing
        // queued runs against the activity after finish.
        activity.mMainHandler.removeCallbacksAndMessages(null)
        activity.finish()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
