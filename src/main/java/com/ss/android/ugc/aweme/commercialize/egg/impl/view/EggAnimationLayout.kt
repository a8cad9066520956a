/*
 * Plays an egg's Lottie composition over the egg layout using two animation views, so a new play
 * can start while the previous one is still running. show falls back to viewCallback when no
 * composition has been loaded; otherwise it creates the views once, allows at most one play per
 * 800 ms, and starts whichever view is idle. Each view hides itself when its animation ends or is
 * cancelled. hide removes and cancels both views and drops viewCallback, so the next show builds
 * fresh views.
 */
package com.ss.android.ugc.aweme.commercialize.egg.impl.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.ui.AnimationImageView

/**
 * 彩蛋动画布局：两个动画视图交替播放 Lottie 动画
 */
class EggAnimationLayout(eggLayout: FrameLayout) : BaseEggLayout(eggLayout) {

    private var primaryView: AnimationImageView? = null
    private var secondaryView: AnimationImageView? = null
    /**
     * Zero means nothing has played since this layout was created.
     */
    private var lastPlayTime = 0L

    override fun show() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 72417).isSupported) {
            return
        }
        val composition = eggInfo?.listener?.composition
        // Without a loaded composition, viewCallback is shown instead and replaceView is called.
        if (composition == null) {
            viewCallback?.show()
            replaceView()
        } else {
            val ctx = context
            // The views are created only when no patch handles this step, and once created they
            // are reused until hide clears them.
            if (!PatchProxy.proxy(arrayOf(ctx), this, patchRedirect, false, 72418).isSupported) {
                if (primaryView == null) {
                    primaryView = createAnimationView(ctx)
                    eggLayout.addView(primaryView)
                }
                if (secondaryView == null) {
                    secondaryView = createAnimationView(ctx)
                    eggLayout.addView(secondaryView)
                }
            }
            // Throttle example: after a play at 1000 ms, a call at 1500 ms sees a 500 ms gap and
            // does nothing, while a call at 1900 ms sees 900 ms and plays.
            if (lastPlayTime == 0L || System.currentTimeMillis() - lastPlayTime > 800) {
                val ready = primaryView != null && secondaryView != null
                takeIf { ready }?.run {
                    // Both views are known to be non-null here because of the ready check. If both
                    // views are still animating, nothing plays and lastPlayTime stays unchanged.
                    if (!primaryView?.isAnimating!!) {
                        primaryView?.visibility = View.VISIBLE
                        primaryView?.composition = composition
                        primaryView?.playAnimation()
                        viewCallback?.hide()
                        lastPlayTime = System.currentTimeMillis()
                        isReady()
                    } else if (!secondaryView?.isAnimating!!) {
                        secondaryView?.visibility = View.VISIBLE
                        secondaryView?.composition = composition
                        secondaryView?.playAnimation()
                        viewCallback?.hide()
                        lastPlayTime = System.currentTimeMillis()
                        isReady()
                    }
                }
            }
        }
    }

    override fun hide() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 72420).isSupported) {
            return
        }
        // Visibility is cleared only when no patch handles this step; the removal below runs in
        // either case.
        if (!PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 72421).isSupported) {
            primaryView?.visibility = View.GONE
            secondaryView?.visibility = View.GONE
        }

        // Cancelling triggers HideOnEndListener.onAnimationCancel, which sets GONE again on the
        // now detached view.
        primaryView?.apply {
            eggLayout.removeView(this)
            cancelAnimation()
        }
        secondaryView?.let {
            eggLayout.removeView(it)
            it.cancelAnimation()
        }
        // Nulling the views makes the next show create and attach new ones.
        viewCallback = null
        primaryView = null
        secondaryView = null
    }

    private fun createAnimationView(context: Context): AnimationImageView {
        val result = PatchProxy.proxy(arrayOf(context), this, patchRedirect, false, 72419)
        if (result.isSupported) {
            return result.result as AnimationImageView
        }
        val animationImageView = AnimationImageView(context)
        animationImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // Each view fills the egg layout, and CENTER_CROP keeps the aspect ratio while covering
        // it.
        animationImageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        animationImageView.addAnimatorListener(HideOnEndListener(animationImageView))
        return animationImageView
    }

    internal class HideOnEndListener(private val view: AnimationImageView) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            if (PatchProxy.proxy(arrayOf(animation), this, patchRedirect, false, 72416).isSupported) {
                return
            }
            super.onAnimationEnd(animation)
            // Drops any hardware layer and hides the view, so a finished view stops drawing its
            // last frame over the layout.
            view.setLayerType(View.LAYER_TYPE_NONE, null)
            view.visibility = View.GONE
        }

        override fun onAnimationCancel(animation: Animator?) {
            if (PatchProxy.proxy(arrayOf(animation), this, patchRedirect, false, 72415).isSupported) {
                return
            }
            super.onAnimationCancel(animation)
            view.setLayerType(View.LAYER_TYPE_NONE, null)
            view.visibility = View.GONE
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
