/*
 * Contract for a landing-page view: it creates its View, takes page, touch, scroll and error
 * callbacks, is bound with a Bundle and lifecycle owner, and loads a URL.
 */
package com.ss.android.ugc.aweme.live_ad.landing_page

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner

interface LandingPageView {

    fun createView(context: Context): View

    fun setPageCallback(callback: WebPageCallback)

    fun setTouchListener(touchListener: View.OnTouchListener)

    fun bind(bundle: Bundle, errorCallback: WebErrorCallback, lifecycleOwner: LifecycleOwner)

    fun setWebClientConfig(scrollListener: ScrollListener)

    fun loadUrl(url: String)
}
