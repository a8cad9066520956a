/*
 * Applies the search ad gradient background once the ad item has been laid out with a real height.
 * On its first run it loads the layered gradient drawable and stores it and its gradient layer in
 * the shared helper. It then tints that layer from the start and end colour refs, hands the
 * background to BackgroundController and detaches itself from the helper's item view.
 */
package com.ss.android.ugc.aweme.commercialize.search

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.ui.background.BackgroundController
import kotlin.jvm.internal.Ref

/**
 * The refs are read when layout fires, not at construction, so colours written into them in
 * between are the ones used.
 */
internal class BackgroundLayoutListener(
    private val helper: SearchAdGradientHelper,
    private val position: Int,
    private val startRef: Ref.IntRef,
    private val endRef: Ref.IntRef
) : View.OnLayoutChangeListener {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onLayoutChange(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        leftWas: Int,
        topWas: Int,
        rightWas: Int,
        bottomWas: Int
    ) {
        if (PatchProxy.proxy(arrayOf(view, left, top, right, bottom, leftWas, topWas, rightWas, bottomWas),
                this,
                changeQuickRedirect,
                false,
                74957).isSupported) {
            return
        }
        val height = view?.height ?: 0
        // A zero height leaves the listener attached, so it tries again on the next layout.
        if (height <= 0) return
        if (helper.background == null) {
            val resources = helper.hostActivity.resources
            helper.background = resources?.getDrawable(R.drawable.bg_search_ad_gradient)

            // The second layer of the background holds the gradient to tint
            val drawable = helper.background
            if (drawable is LayerDrawable) {
                val gradientDrawable = drawable.getDrawable(1)
                if (gradientDrawable is GradientDrawable) {
                    helper.gradientDrawable = gradientDrawable
                    helper.updateGradient(position, startRef.element, endRef.element, height)
                }
            }
        }
        BackgroundController.setBackgroundDrawable(helper.background)
        helper.viewHolder.itemView.removeOnLayoutChangeListener(this)
    }
}
