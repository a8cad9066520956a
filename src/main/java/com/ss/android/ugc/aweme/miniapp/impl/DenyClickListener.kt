/*
 * Click handler for the deny button of a permission dialog: it reports the named permission as
 * denied, then dismisses the dialog.
 */
package com.ss.android.ugc.aweme.miniapp.impl

import android.view.View
import com.ss.android.ugc.aweme.miniapp_api.listener.IAPIPermissionsResultAction
import com.tt.appbrandimpl.MicroAppDialog

class DenyClickListener(
    private val action: IAPIPermissionsResultAction, private val permission: String,
    private val dialog: MicroAppDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        action.onDenied(permission)
        dialog.dismiss()
    }
}
