/*
 * Builds the entry and exit effects for an indication widget. Exit effects use the view's shared
 * ViewPropertyAnimator, which the framework starts on the next frame without a start() call. Entry
 * effects instead set alpha 0, VISIBLE, pivot and scale on the view at once and return an
 * unstarted AnimatorSet, so the view stays invisible until the caller starts it. Start delays
 * place effects on one timeline: slideOutX and shrinkToCollapse both run from 250 to 720 ms.
 */
package com.ss.android.ugc.aweme.ad.indicationlink

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.PointF
import android.view.View
import android.view.ViewPropertyAnimator

/** 挂件的动画合集 */
object IndicationAnimations {
    @JvmField
    var patchRedirect: com.meituan.robust.ChangeQuickRedirect? = null

    /**
     * Moves left by transX, so transX 100 ends at translationX -100.
     */
    fun slideOutX(view: View, transX: Float): ViewPropertyAnimator {
        return view.animate().setStartDelay(250).setDuration(470).translationX(-transX)
    }

    /**
     * Sets no duration or delay, so it reuses whatever the view's shared ViewPropertyAnimator last
     * held, such as slideOutX's 250 ms delay.
     */
    fun translateY(view: View, toY: Float): ViewPropertyAnimator {
        return view.animate().translationY(toY)
    }

    fun shrinkAndFade(view: View): ViewPropertyAnimator {
        // Integer division centres the pivot, e.g. width 201 gives pivotX 100; a 200 px view
        // scaled to 0.863 ends about 173 px wide.
        view.pivotX = (view.width / 2).toFloat()
        view.pivotY = (view.height / 2).toFloat()
        return view.animate().setDuration(210)
                .alpha(0f).scaleX(0.863f).scaleY(0.863f)
    }

    /** 横向拉伸并渐隐 */
    fun stretchXAndFade(view: View): ViewPropertyAnimator {
        // Only pivotX is set, so a 200 px view stretches evenly from its centre to about 314 px at
        // scale 1.571.
        view.pivotX = (view.width / 2).toFloat()
        return view.animate().setDuration(210)
                .alpha(0f).scaleX(1.571f)
    }

    /** 收缩折叠，rate 参数未使用 */
    fun shrinkToCollapse(view: View, rate: Float): ViewPropertyAnimator {
        view.pivotX = (view.width / 2).toFloat()
        view.pivotY = (view.height / 2).toFloat()
        return view.animate().setStartDelay(250).setDuration(470)
                .scaleX(0.642f).scaleY(0.642f)
    }

    /**
     * 挂件出现动画， 延伸作用
     */
    fun showScaleXY(view: View, viewSize: PointF, side: Int): Animator {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        // pivotY comes from the laid-out height, so an unmeasured view (height 0) scales about its
        // top edge; the popIn methods take pivotY from viewSize instead.
        view.pivotY = (view.height / 2).toFloat()
        // side 为 1 时以右边缘为轴心，否则以左边缘为轴心
        view.pivotX = if (side == 1) viewSize.x else 0f
        view.scaleX = 0.545f
        view.scaleY = 0.545f
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.545f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "ScaleY", 0.545f, 1f)
        // The set's duration overrides each child's, so alpha and both scales run 290 ms together
        // after 310 ms, ending at 600 ms.
        return AnimatorSet().apply {
            startDelay = 310
            duration = 290
            play(alpha).with(scaleX).with(scaleY)
        }
    }

    fun popInXYWithPivot(view: View, viewSize: PointF, side: Int): Animator {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.pivotY = viewSize.y / 2f
        view.pivotX = if (side == 1) viewSize.x else 0f
        view.scaleX = 0.392f
        view.scaleY = 0.392f
        // Clears any earlier horizontal offset so the view reappears in place.
        view.translationX = 0f
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.545f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "ScaleY", 0.545f, 1f)
        return AnimatorSet().apply {
            startDelay = 310
            duration = 290
            play(alpha).with(scaleX).with(scaleY)
        }
    }

    fun popInXYWithPivotDelayed(view: View, viewSize: PointF, side: Int): Animator {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.pivotY = viewSize.y / 2f
        view.translationX = 0f
        view.pivotX = if (side == 1) viewSize.x else 0f
        view.scaleX = 0.392f
        view.scaleY = 0.392f
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.392f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "ScaleY", 0.392f, 1f)
        return AnimatorSet().apply {
            // Starts at 250 ms and ends at 540 ms; its animators begin at 0.392, the same as the
            // preset scale, so nothing jumps on the first frame.
            startDelay = 250
            duration = 290
            play(alpha).with(scaleX).with(scaleY)
        }
    }

    fun popInXYDelayed(view: View, viewSize: PointF, side: Int): Animator {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.pivotY = (view.height / 2).toFloat()
        view.pivotX = if (side == 1) viewSize.x else 0f
        view.scaleX = 0.545f
        view.scaleY = 0.545f
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.545f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "ScaleY", 0.545f, 1f)
        return AnimatorSet().apply {
            startDelay = 250
            duration = 290
            play(alpha).with(scaleX).with(scaleY)
        }
    }

    /**
     * 消失时的渐变动画
     */
    fun fadeOut(view: View): Animator {
        // Starting from the current alpha means a view caught at 0.5 fades on without flashing
        // back to full opacity.
        val alpha = ObjectAnimator.ofFloat(view, "alpha", view.alpha, 0f)
        return AnimatorSet().apply {
            duration = 210
            play(alpha)
        }
    }

    fun showScaleXDelayed(view: View, viewSize: PointF, side: Int): Animator {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        // Only X is scaled, so the view unrolls sideways from the chosen edge between 120 and 330
        // ms.
        view.pivotX = if (side == 1) viewSize.x else 0f
        view.scaleX = 0.0f
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f)
        return AnimatorSet().apply {
            startDelay = 120
            duration = 210
            play(alpha).with(scaleX)
        }
    }

    fun showScaleXIn(view: View, viewSize: PointF, side: Int): Animator {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.pivotX = if (side == 1) viewSize.x else 0f
        view.scaleX = 0.0f
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f)
        return AnimatorSet().apply {
            // A shorter 120 ms run starting at 270 ms, ending at 390 ms.
            duration = 120
            startDelay = 270
            play(alpha).with(scaleX)
        }
    }
}
