/*
 * Callbacks that a preview view uses to report item clicks, page changes and dismissal.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.view.View
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * Preview Callback
 */
interface PreviewCallback {
    fun onItemClick(view: View, aweme: Aweme, position: Int)
    fun onPageSelected(position: Int)
    fun onDismiss()
}
