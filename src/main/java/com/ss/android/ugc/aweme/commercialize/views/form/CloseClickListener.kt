/*
 * Closes the given bottom form dialog by calling finish on any click.
 */
package com.ss.android.ugc.aweme.commercialize.views.form

import android.view.View

class CloseClickListener(private val dialog: BottomFormDialogV2) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.finish()
    }
}
