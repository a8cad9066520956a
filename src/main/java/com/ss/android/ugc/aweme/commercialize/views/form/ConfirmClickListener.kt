/*
 * Handles a confirm click by trying, in order, to open the app, the landing page and then a
 * download, and stops at the first that succeeds. The form listener is dismissed in every case
 * except a successful app open, which returns early.
 */
package com.ss.android.ugc.aweme.commercialize.views.form

import android.view.View
import com.ss.android.ugc.aweme.commercialize.stats.AdStatsReporter
import com.ss.android.ugc.aweme.commercialize.utils.AdClickHelper

class ConfirmClickListener(private val fragment: AdFormMaskFragment) : View.OnClickListener {

  override fun onClick(v: View?) {
    fragment.formHelper.setClickSource(3)
    if (fragment.formHelper.canOpenApp()) {
      if (AdClickHelper.tryOpenApp(fragment.context, fragment.aweme)) {
        return
      }
    }
    if (AdClickHelper.tryOpenLandingPage(fragment.context, fragment.aweme, 3)) {
      fragment.formListener?.onDismiss()
      return
    }
    if (AdClickHelper.tryOpenDownload(fragment.context, fragment.aweme)) {
      AdStatsReporter.StatsSender.send(fragment.aweme, 3)
    }
    fragment.formListener?.onDismiss()
  }
}
