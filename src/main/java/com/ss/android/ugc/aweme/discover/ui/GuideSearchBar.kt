/*
 * Slides a guide-word header out of view when the list scrolls toward later items (dy > 0), and
 * slides it back in when the list scrolls back. It works as a RecyclerView scroll listener.
 * bindGuideWords must run first: it binds the words into the header or hides it, and records
 * whether any exist. The header's parent runs a 300 ms top-edge Slide transition, and its start
 * and end callbacks flip isAnimating, which stops slides from overlapping.
 */
package com.ss.android.ugc.aweme.discover.ui

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.base.HeaderAndFooterWrapper
import com.ss.android.ugc.aweme.discover.model.GuideSearchWord
import com.ss.android.ugc.aweme.discover.widget.GuideSearchHeadView

/**
 * 引导搜索词的搜索栏
 */
class GuideSearchBar(private val guideSearchBar: GuideSearchHeadView) : RecyclerView.OnScrollListener() {
    /**
     * True between a slide's start and end callbacks. While it is true, onScrolled starts no new
     * slide, so a change of direction takes effect only on a later scroll event.
     */
    var isAnimating: Boolean = false
    private var hasGuideWords: Boolean = false

    fun bindGuideWords(guideWords: List<GuideSearchWord>?, originalKeyword: String, labelName: String) {
        // If a patch registered for this method reports the call as handled, the body is skipped.
        // Each method here opens with this guard under its own id.
        if (PatchProxy.proxy(arrayOf<Any?>(guideWords, originalKeyword, labelName), this, sChangeQuickRedirect, false, 89023).isSupported) return

        // With no words the header stays hidden, and onScrolled returns at once on every later
        // scroll.
        hasGuideWords = !CollectionUtils.isEmpty(guideWords)
        if (hasGuideWords) {
            guideSearchBar.bindData(guideWords!!, originalKeyword, labelName)
        } else {
            hideView()
        }
    }

    private fun hideView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, sChangeQuickRedirect, false, 89025).isSupported) return

        guideSearchBar.setVisibility(View.GONE)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(recyclerView, dx, dy), this, sChangeQuickRedirect, false, 89026).isSupported) return

        super.onScrolled(recyclerView, dx, dy)
        if (!hasGuideWords) return

        // A scroll with no vertical movement gives no direction to act on.
        if (dy == 0) return

        // Lists whose adapter is not a HeaderAndFooterWrapper are left alone.
        val adapter =  recyclerView.getAdapter() as? HeaderAndFooterWrapper ?: return

        val items: List<*> = adapter.getHeaderViews()
        var headViewIndex = -1
        for (index in items.indices) {
            if (items[index] is GuideSearchHeadView) {
                headViewIndex = index
                break
            }
        }

        val itemPosition = when (val layoutManager = recyclerView.getLayoutManager()) {
            is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
            is StaggeredGridLayoutManager -> {
                val pos = IntArray(layoutManager.spanCount)
                layoutManager.findFirstVisibleItemPositions(pos)
                pos[0]
            }
            else -> 0
        }

        // 布尔参数按 Byte 传入补丁
        if (PatchProxy.proxy(arrayOf<Any?>((if (dy > 0) 1 else 0).toByte()), this, sChangeQuickRedirect, false, 89028).isSupported) return

        if (!isAnimating) {
            val slide = Slide()
            slide.addListener(object : TransitionListenerAdapter() {
                override fun onTransitionStart(transition: Transition) {
                    if (PatchProxy.proxy(arrayOf<Any?>(transition), this, ShowAnimationPatch.sChangeQuickRedirect, false, 89021).isSupported) return

                    isAnimating = true
                }

                override fun onTransitionEnd(transition: Transition) {
                    if (PatchProxy.proxy(arrayOf<Any?>(transition), this, ShowAnimationPatch.sChangeQuickRedirect, false, 89022).isSupported) return

                    isAnimating = false
                }
            })
            slide.setSlideEdge(Gravity.TOP)
            slide.setDuration(300)

            val parent = guideSearchBar.getParent()
            // The transition must begin before the visibility change so that it records the old
            // state and animates to the new one. The header must have a ViewGroup parent for this
            // cast to succeed.
            TransitionManager.beginDelayedTransition(parent as ViewGroup, slide)
            guideSearchBar.setVisibility(if (dy > 0) View.GONE else View.VISIBLE)
        }
    }

    /**
     * Holds the redirect for the listener's start and end callbacks, kept separate from the
     * class's own redirect.
     */
    object ShowAnimationPatch {
        @JvmField
        var sChangeQuickRedirect: ChangeQuickRedirect? = null
    }

    companion object {
        @JvmField
        var sChangeQuickRedirect: ChangeQuickRedirect? = null
    }
}
