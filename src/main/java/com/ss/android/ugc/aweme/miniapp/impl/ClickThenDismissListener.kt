/*
 * Wraps a click listener so that the wrapped listener runs first and the dialog is dismissed
 * afterwards.
 */
package com.ss.android.ugc.aweme.miniapp.impl

import android.view.View
import com.tt.appbrandimpl.MicroAppDialog

class ClickThenDismissListener(
    private val listener: View.OnClickListener,
    private val dialog: MicroAppDialog
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        listener.onClick(v)
        dialog.dismiss()
    }
}
