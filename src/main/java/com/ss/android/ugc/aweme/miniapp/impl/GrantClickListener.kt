/*
 * Click handler for the grant button of a permission dialog: it tells the action that permission
 * was granted, then dismisses the dialog.
 */
package com.ss.android.ugc.aweme.miniapp.impl

import android.view.View
import com.ss.android.ugc.aweme.miniapp_api.listener.IAPIPermissionsResultAction
import com.tt.appbrandimpl.MicroAppDialog

class GrantClickListener(
    private val action: IAPIPermissionsResultAction,
    private val dialog: MicroAppDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        action.onGranted()
        dialog.dismiss()
    }
}
