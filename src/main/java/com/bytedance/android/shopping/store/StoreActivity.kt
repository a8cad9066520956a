package com.bytedance.android.shopping.store

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.store.ActivityPreDrawHelper
import com.ss.android.ugc.aweme.commerce.sdk.store.StoreViewPreloader

/**
 * The store page's shell (route aweme://store?schema=URL): it keeps the store's schema (extra or
 * parameter "schema") and, while the store can't load, offers a retry button that reopens it.
 */
class StoreActivity : Activity() {
    var schemaUrl: String = ""
    lateinit var retryButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        schemaUrl = intent.getStringExtra("schema") ?: intent.data?.getQueryParameter("schema") ?: ""
        retryButton = Button(this)
        retryButton.setText(R.string.ec_store_retry)
        val retry = RetryLoadAction(this)
        retryButton.setOnClickListener { retry() }
        setContentView(retryButton)
        ActivityPreDrawHelper.dispatchPreDraw(this)
    }

    /** The store page's URL, as its retry reopens it. */
    val pageUrl: String get() = schemaUrl

    /** Before the first draw the store's cells start preloading (when the store AB turns it on). */
    fun onBeforePreDraw() {
        StoreViewPreloader.sharedInstance = StoreViewPreloader(this)
        StoreViewPreloader.postPreloadTask()
    }

    override fun onDestroy() {
        StoreViewPreloader.clearInstance()
        super.onDestroy()
    }
}
