/*
 * Performs the base Dialog dismissal for a FeedThirdPartyDialog by calling its superDismiss, so
 * the dialog's overridden dismiss can close the window without calling itself; passing any other
 * Dialog fails the cast.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view

import android.app.Dialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object FeedThirdPartyDialogHooks {
  @JvmStatic
  fun dismissDialog(pthis: Dialog) {
    val patch = changeQuickRedirect
    if (patch != null) {
      val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(
          pthis), null, patch, true, 67164)
      if (patchProxyResult.isSupported) {
        return
      }
    }
    (pthis as FeedThirdPartyDialog).superDismiss()
  }

  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null
}
