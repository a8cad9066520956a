package com.ss.android.ugc.aweme.flowfeed.adapter

import android.view.View

/** A feed card that its adapter tells when its view enters or leaves the window. */
interface FeedAdapterCallback : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View?) {
    }

    override fun onViewDetachedFromWindow(v: View?) {
    }
}
