package com.ss.android.ugc.aweme.discover.helper

import android.os.Handler
import android.os.Looper
import androidx.viewpager.widget.ViewPager
import com.ss.android.ugc.aweme.shortvideo.ui.InfiniteLoopPagerAdapter

/**
 * Turns a banner pager's pages by itself while it is on screen: every few seconds the next page,
 * from the middle of a looping pager so that it can go either way.
 */
class ViewPagerHelper(private val viewPager: ViewPager) {
    private val handler = Handler(Looper.getMainLooper())
    private var attached = false

    /** The banners shown; with fewer than two the pager stands still. */
    var pageCount: Int = 0
        set(value) {
            field = value
            val adapter = viewPager.adapter
            if (adapter is InfiniteLoopPagerAdapter) {
                viewPager.setCurrentItem(adapter.startPosition, false)
            }
            restart()
        }

    private val next = Runnable {
        viewPager.setCurrentItem(viewPager.currentItem + 1, true)
        restart()
    }

    fun onAttached() {
        attached = true
        restart()
    }

    fun onDetached() {
        attached = false
        handler.removeCallbacks(next)
    }

    private fun restart() {
        handler.removeCallbacks(next)
        if (attached && pageCount > 1) {
            handler.postDelayed(next, INTERVAL)
        }
    }

    companion object {
        const val INTERVAL = 3000L
    }
}
