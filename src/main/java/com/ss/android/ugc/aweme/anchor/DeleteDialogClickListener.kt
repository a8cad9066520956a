/*
 * Click listener that asks the user to confirm clearing the recently added list. It builds a
 * DmtDialog with a centered message. The confirm button hands this listener to
 * ConfirmDeleteListener, which reads the fragment and the callback back from it.
 */
package com.ss.android.ugc.aweme.anchor

import android.view.Gravity
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.dialog.DmtDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

class DeleteDialogClickListener(val fragment: AnchorRecentlyAddFragment,
                                val callback: AnchorActionCallback?) : View.OnClickListener {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 53136).isSupported) {
            return
        } else {
            ClickAgent.onClick(v)
            val dialogBuilder = DmtDialog.Builder(fragment.context)
            // Each string is null when the fragment has no context.
            dialogBuilder.setMessage(fragment.context?.getString(R.string.anchor_clear_recently_added))
            dialogBuilder.setMessageGravity(Gravity.CENTER)
            dialogBuilder.setPositiveButton(fragment.context?.getString(R.string.dialog_confirm), ConfirmDeleteListener(this))
            // The cancel button gets no listener, so only the confirm button leads to the clear
            // request.
            dialogBuilder.setNegativeButton(fragment.context?.getString(R.string.modify_account_cancel), null)
            dialogBuilder.create().show()
        }
    }
}
