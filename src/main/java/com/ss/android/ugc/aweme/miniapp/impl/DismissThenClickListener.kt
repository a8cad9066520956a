/*
 * Wraps a click listener in the opposite order to ClickThenDismissListener: the dialog is
 * dismissed before the wrapped listener runs.
 */
package com.ss.android.ugc.aweme.miniapp.impl

import android.view.View
import com.tt.appbrandimpl.MicroAppDialog

class DismissThenClickListener(
    private val dialog: MicroAppDialog,
    private val listener: View.OnClickListener
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        listener.onClick(v)
    }
}
