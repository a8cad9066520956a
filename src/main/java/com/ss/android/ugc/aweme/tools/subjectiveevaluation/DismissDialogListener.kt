/*
 * Stateless dialog button handler, kept as one shared instance, that closes the clicked dialog
 * whichever button fired it.
 */
package com.ss.android.ugc.aweme.tools.subjectiveevaluation

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
  }
}
