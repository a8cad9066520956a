/*
 * Load view for untyped items that can toggle a loading indicator.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor

import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.view.LoadView

interface AnchorView : LoadView<Any> {
    fun showLoading()
    fun hideLoading()
}
