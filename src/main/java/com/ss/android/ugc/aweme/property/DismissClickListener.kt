/*
 * A single shared dialog button listener that dismisses the dialog whichever button was pressed,
 * unless PatchProxy reports the click as handled.
 */
package com.ss.android.ugc.aweme.property

import android.content.DialogInterface

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object DismissClickListener : DialogInterface.OnClickListener {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (PatchProxy.proxy(arrayOf(dialog, which), this, changeQuickRedirect, false, 161487).isSupported) {
            return
        }
        dialog!!.dismiss()
    }
}
