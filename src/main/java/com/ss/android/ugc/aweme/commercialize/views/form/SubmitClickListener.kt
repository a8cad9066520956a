/*
 * On click, logs a form-mask click and calls AdTracker.track, then dismisses the form listener if
 * one is set. The clicked view is ignored.
 */
package com.ss.android.ugc.aweme.commercialize.views.form

import android.view.View
import com.ss.android.ugc.aweme.commerce.tracker.AdTracker
import com.ss.android.ugc.aweme.commercialize.log.AdDownloadLogger

class SubmitClickListener(private val fragment: AdFormMaskFragment) : View.OnClickListener {
  override fun onClick(v: View?) {
    AdDownloadLogger.logFormMaskClick(fragment.context, fragment.aweme)
    AdTracker.track()
    fragment.formListener?.onDismiss()
  }
}
