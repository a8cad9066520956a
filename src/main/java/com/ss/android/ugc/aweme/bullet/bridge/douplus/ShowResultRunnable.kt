/*
 * Replaces the loading dialog held by a DouplusShowResultMethod: it dismisses any current dialog,
 * then creates and shows a LoadingDialog with the boot_prompt text. The new dialog is stored back
 * on the method, so the next run can dismiss it.
 */
package com.ss.android.ugc.aweme.bullet.bridge.douplus

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.utils.ViewUtils
import com.ss.android.ugc.aweme.views.LoadingDialog

class ShowResultRunnable(private val context : Context, private val method : DouplusShowResultMethod) : Runnable {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 58662).isSupported) {
            return
        }
        val loadingDialog = method.loadingDialog
        loadingDialog?.dismiss()

        // Prefers the activity behind context and falls back to context itself when none is found.
        val baseContext = ViewUtils.getActivity(context)
        val resultShowContext = baseContext ?: context
        method.loadingDialog = LoadingDialog(resultShowContext,context.getString(R.string.boot_prompt))
        method.loadingDialog?.show()
    }
}
