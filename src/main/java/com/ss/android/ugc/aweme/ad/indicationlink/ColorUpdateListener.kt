/*
 * Updates a view's layered background on each frame of a colour ValueAnimator, as set up by
 * AdIndicationButton.animateBackground.
 */
package com.ss.android.ugc.aweme.ad.indicationlink

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commercialize.uikit.animation.AnimationUtils

class ColorUpdateListener internal constructor(
    private val drawable: LayerDrawable,
    private val tinted: Drawable,
    private val view: View?
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Reads the frame's interpolated ARGB colour and puts the drawable returned by
     * AnimationUtils.tintDrawable for that colour at layer 1 of the LayerDrawable.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(arrayOf<Any>(animation), this, quickRedirect, false, 52301).isSupported) {
            return
        }
        val intValue = animation.animatedValue as Int
        // LayerDrawable.setDrawable is only available from API 23.
        if (Build.VERSION.SDK_INT >= 23) {
            this.drawable.setDrawable(1, AnimationUtils.tintDrawable(this.tinted, intValue))
        }
        // This runs on every API level, so below 23 the background still becomes the layered
        // drawable, just without layer 1 being replaced; a null view is skipped.
        val view = this.view
        if (view != null) {
            view.background = this.drawable
        }
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
