/*
 * Recolours the ad gradient as the result list scrolls, fading the ad colours toward the page
 * colour while the ad item moves above the list's top. It works on the shared helper: it checks
 * the active index, caches the item height, fills the location buffer, stores the scroll offset
 * and tints the gradient layer that BackgroundLayoutListener installed.
 */
package com.ss.android.ugc.aweme.commercialize.search

import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Ref

internal class GradientScrollListener(
    private val helper: SearchAdGradientHelper,
    private val position: Int,
    private val startRef: Ref.IntRef,
    private val endRef: Ref.IntRef
) : RecyclerView.OnScrollListener() {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (PatchProxy.proxy(arrayOf(recyclerView, dx, dy), this, changeQuickRedirect, false, 74958).isSupported) {
            return
        }
        super.onScrolled(recyclerView, dx, dy)
        // Several listeners may share one helper; only the one whose position matches the helper's
        // active index does any work.
        if (helper.activeIndex != position) {
            return
        }
        val startValue = startRef.element
        val endValue = endRef.element
        if (PatchProxy.proxy(arrayOf(position, startValue, endValue), helper,
                SearchAdGradientHelper.changeQuickRedirect, false, 74968).isSupported) {
            return
        }
        // Only the first two adapter positions drive the gradient
        if (helper.viewHolder.adapterPosition != 0 && helper.viewHolder.adapterPosition != 1) {
            return
        }
        // With the gradient off, all three stops take the start colour, which gives a flat fill.
        if (!helper.gradientEnabled) {
            helper.gradientDrawable?.colors = intArrayOf(helper.startColor, helper.startColor, helper.startColor)
            return
        }
        if (helper.itemHeight <= 0) {
            helper.itemHeight = helper.viewHolder.itemView.height
        }
        helper.viewHolder.itemView.getLocationOnScreen(helper.location)
        val topRedirect = PatchProxy.proxy(emptyArray<Any>(), helper,
                SearchAdGradientHelper.changeQuickRedirect, false, 74967)
        val recyclerTop = if (topRedirect.isSupported) {
            topRedirect.result as Int
        } else {
            // The list's top is cached after its first read, so later moves of the list itself are
            // not seen here.
            helper.recyclerTopOnScreen.value
        }
        // How far the item has scrolled above the top of the list
        helper.scrollOffset = recyclerTop - helper.location[1]
        if (helper.scrollOffset < 0) {
            helper.scrollOffset = 0
        }
        // Example: list top 200, item top 100 and height 400 give offset 100 and progress 0.25; an
        // item still below the top is clamped to offset 0.
        val progress = helper.scrollOffset * 1f / helper.itemHeight
        val itemBottom = (helper.location[1] + helper.itemHeight).toFloat()
        val heightRedirect = PatchProxy.proxy(emptyArray<Any>(), helper,
                SearchAdGradientHelper.changeQuickRedirect, false, 74972)
        val screenHeight = if (heightRedirect.isSupported) {
            heightRedirect.result as Int
        } else {
            helper.screenHeight.value
        }
        val center = itemBottom * 1f / screenHeight
        // Beyond 1.2 the method returns, and the gradient keeps its last colours.
        if (progress < 0f || progress > 1.2f) {
            return
        }
        var fraction = progress
        // Progress between 1 and 1.2 snaps to fully page-coloured, and 0.05 or less snaps to the
        // untinted ad colours, so 1.15 becomes 1 and 0.03 becomes 0.
        if (fraction >= 1f && fraction <= 1.2f) {
            fraction = 1f
        }
        if (fraction <= 0.05f) {
            fraction = 0f
        }
        // Blend the ad colours toward the page colour as the item scrolls away
        val topColor = helper.argbEvaluator.evaluate(fraction, startValue, helper.endColor) as Int
        val middleColor = helper.argbEvaluator.evaluate(fraction, endValue, helper.endColor) as Int
        helper.gradientDrawable?.colors = intArrayOf(topColor, middleColor, helper.endColor)
        helper.gradientDrawable?.setGradientCenter(center, center)
    }
}
