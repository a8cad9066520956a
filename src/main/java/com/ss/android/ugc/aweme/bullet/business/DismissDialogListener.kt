/*
 * Shared, stateless dialog button listener that dismisses the dialog it is attached to, unless a
 * Robust patch redirect handles the click first.
 */
package com.ss.android.ugc.aweme.bullet.business

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal object DismissDialogListener : DialogInterface.OnClickListener {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(dialog, which), this, patchRedirect, false, 58923).isSupported) return
        dialog.dismiss()
    }
}
