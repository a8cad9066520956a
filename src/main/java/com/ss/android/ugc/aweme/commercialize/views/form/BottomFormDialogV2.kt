package com.ss.android.ugc.aweme.commercialize.views.form

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebView
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * An ad's form page in a dialog-styled screen (route aweme://ad_form?url=...&type=...): the form's
 * web page and a close button. Type 8 is a form page, 2 and 10 a form dialog; load failures are
 * logged by type.
 */
class BottomFormDialogV2 : Activity() {
    var type = 0
    var aweme: Aweme? = null
    /** Whether an HTTP error of the page has been logged already. */
    var statsSent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = intent.data
        type = data?.getQueryParameter("type")?.toIntOrNull() ?: intent.getIntExtra("type", 0)
        aweme = intent.getSerializableExtra("aweme") as Aweme?
        val root = FrameLayout(this)
        val webView = CrossPlatformWebView(this)
        webView.setWebViewStatus(DialogWebViewClient(this))
        root.addView(webView)
        root.addView(Button(this).apply {
            id = R.id.ad_form_close
            text = getString(R.string.ad_form_close)
            setOnClickListener(CloseClickListener(this@BottomFormDialogV2))
        }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        setContentView(root)
        val url = data?.getQueryParameter("url") ?: intent.getStringExtra("url")
        if (!url.isNullOrEmpty()) {
            webView.loadUrl(url)
        }
    }
}
