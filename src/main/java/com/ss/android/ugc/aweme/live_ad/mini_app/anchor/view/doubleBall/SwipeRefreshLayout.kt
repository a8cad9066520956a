package com.ss.android.ugc.aweme.live_ad.mini_app.anchor.view.doubleBall

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * Pull-to-refresh around one list: pulling down while the list is at its top tells the listener
 * to refresh, once, until refreshing is set back to false.
 */
class SwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface RefreshListener {
        fun onRefresh()
    }

    var refreshListener: RefreshListener? = null
    var isRefreshing = false
    private val pullDistance = ViewConfiguration.get(context).scaledTouchSlop * 4
    private var downY = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_MOVE -> {
                val list = getChildAt(0)
                if (!isRefreshing && ev.y - downY > pullDistance && (list == null || !list.canScrollVertically(-1))) {
                    isRefreshing = true
                    refreshListener?.onRefresh()
                }
            }
        }
        return false
    }
}
