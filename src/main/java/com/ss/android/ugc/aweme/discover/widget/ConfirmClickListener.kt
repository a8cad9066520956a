/*
 * Handles the confirm button of a PhoneNumInputDialog by reading the phone field and checking it
 * with the dialog's isValidNum. A passing number goes to the builder's confirm callback; a failing
 * one reveals the error tip and reports a failed confirm.
 */
package com.ss.android.ugc.aweme.discover.widget

import android.view.View
import android.widget.TextView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtEditText
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

class ConfirmClickListener(private val dialog: PhoneNumInputDialog) : View.OnClickListener {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 90516).isSupported) return

        ClickAgent.onClick(v)
        val input = dialog.findViewById<DmtEditText>(R.id.et_phone_num)
        val phone = input.text.toString()
        // The dialog is not dismissed here on either path, and the error tip shown below is hidden
        // again by the dialog's text watcher on the next edit.
        if (dialog.isValidNum(phone)) {
            PhoneNumInputDialog.getBuilder(dialog).confirmCallback?.onResult(dialog, phone)
        } else {
            val tvErrorTips = dialog.findViewById<TextView>(R.id.tv_error_tips)
            tvErrorTips.visibility = View.VISIBLE
            dialog.reportEvent(
                "gc_order_selfinfo_action", PhoneNumInputDialog.getBuilder(dialog).extraJson,
                mutableMapOf("action" to "confirm", "result_type" to "fail")
            )
        }
    }
}
