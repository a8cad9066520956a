package com.bytedance.ies.bullet.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** A container's web view that tells its listener of each scroll. */
open class BulletWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    var onScrollChangedListener: OnScrollChangedListener? = null

    /** The least time, in ms, between two jumps that the page makes by itself. */
    var timeInterval: Long = 0
        private set

    fun setTimeInterval(interval: Long) {
        timeInterval = interval
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollChangedListener?.onScrollChanged(l, t, oldl, oldt)
    }

    interface OnScrollChangedListener {
        fun onScrollChanged(l: Int, t: Int, oldL: Int, oldT: Int)
    }
}
