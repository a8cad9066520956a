/*
 * Dialog button handler that finishes the start activity it was built with, whichever dialog or
 * button fired it.
 */
package com.ss.android.ugc.aweme.tools.subjectiveevaluation

import android.content.DialogInterface

class FinishDialogListener(
  private val activity: EvaluationStartActivity
) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    activity.finish()
  }
}
