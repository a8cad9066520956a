package com.ss.android.ugc.aweme.commerce.sdk.anchorv3

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.FeedThirdPartyDialog

/**
 * The transparent page that a feed commerce anchor opens (route aweme://feed_third_party with
 * url, data and observe_lifecycle): it shows the third-party cart page in a FeedThirdPartyDialog
 * before its first frame and finishes when the dialog closes.
 */
class FeedThirdPartyActivity : AppCompatActivity() {
    var dialog: FeedThirdPartyDialog? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FeedThirdPartyActivityHooks.forcePreDraw(this)
    }

    /** Creates and shows the dialog once; a page without a url finishes at once. */
    fun runBeforePreDraw() {
        if (dialog != null) return
        val uri = intent.data
        val url = intent.getStringExtra("url") ?: uri?.getQueryParameter("url")
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        val data = intent.getStringExtra("data") ?: uri?.getQueryParameter("data") ?: "{}"
        val observeLifecycle = intent.getBooleanExtra("observe_lifecycle", uri?.getQueryParameter("observe_lifecycle") == "1")
        dialog = FeedThirdPartyDialog(this, url, data, observeLifecycle, FinishCallback(this)).also { it.show() }
    }
}
