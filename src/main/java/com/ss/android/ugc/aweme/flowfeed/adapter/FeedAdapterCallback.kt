package com.ss.android.ugc.aweme.flowfeed.adapter

import android.view.View

/** A feed card that its adapter tells when its view enters or leaves the window. */
interface FeedAdapterCallback {
    fun onViewAttachedToWindow(v: View?) {
    }

    fun onViewDetachedFromWindow(v: View?) {
    }
}
