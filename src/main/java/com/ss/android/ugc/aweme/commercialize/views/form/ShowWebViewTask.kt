/*
 * Makes the fragment's mWebView visible, then notifies it through onWebViewShown.
 */
package com.ss.android.ugc.aweme.commercialize.views.form

import android.view.View

class ShowWebViewTask(private val fragment: AdFormMaskFragment) : Runnable {
  override fun run() {
    fragment.mWebView.visibility = View.VISIBLE
    fragment.onWebViewShown()
  }
}
