/*
 * Handles the cancel button of a PhoneNumInputDialog: after the PatchProxy check and click
 * tracking, it passes an empty phone number to the builder's cancel callback, if one is set, and
 * then dismisses the dialog.
 */
package com.ss.android.ugc.aweme.discover.widget

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CancelClickListener(private val dialog: PhoneNumInputDialog) : View.OnClickListener {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 90517).isSupported) return

        ClickAgent.onClick(v)
        PhoneNumInputDialog.getBuilder(dialog).cancelCallback?.onResult(dialog, "")
        dialog.dismiss()
    }
}
