package com.ss.android.ugc.aweme.commerce.sdk.preview.refresh

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * A pull-to-refresh frame: pulling its content down while the content is at its top starts a drag;
 * releasing it at least [refreshDistance] down asks for a refresh, which ends with [refreshComplete].
 */
class PtrFrameLayout(context: Context) : FrameLayout(context) {
    var refreshListener: PtrRefreshListener? = null
    var refreshDistance = (64 * resources.displayMetrics.density).toInt()
    var isRefreshing = false
        private set
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f
    private var dragging = false

    /** Enters the refreshing state (the listener calls it as the release asks for a refresh). */
    fun a() {
        isRefreshing = true
    }

    fun refreshComplete() {
        if (!isRefreshing) return
        isRefreshing = false
        refreshListener?.onRefreshComplete()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            downY = ev.y
            dragging = false
        }
        return ev.actionMasked == MotionEvent.ACTION_MOVE && startsDrag(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_MOVE -> startsDrag(ev)
            MotionEvent.ACTION_UP -> {
                if (dragging && ev.y - downY >= refreshDistance && !isRefreshing) refreshListener?.onReleaseToRefresh(this)
                dragging = false
            }
            MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return true
    }

    private fun startsDrag(ev: MotionEvent): Boolean {
        val content = getChildAt(0)
        if (!dragging && ev.y - downY > touchSlop && (content == null || !content.canScrollVertically(-1))) {
            dragging = true
            refreshListener?.onStartDragging()
        }
        return dragging
    }
}
