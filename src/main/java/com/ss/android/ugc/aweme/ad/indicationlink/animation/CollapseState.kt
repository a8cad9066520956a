/*
 * Plays the collapse of the indication link. start() caches the background size and the two slide
 * distances. stop() builds one set of animators: the chosen side's image and line shrink, the
 * circle point hides, and the link view moves to linePoint. Without a commercialView, the title,
 * subtitle, background and button also reveal; with one, the work goes to commercialView and
 * reset() runs when the move ends. Every animator is kept in a field and started from one posted
 * runnable, so cancelPending() can cancel and null each one before restoring the views. start()
 * must run before stop(), because the cached distances stay zero until it does.
 */
package com.ss.android.ugc.aweme.ad.indicationlink.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.PointF
import android.view.View
import android.view.ViewPropertyAnimator
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.ad.indicationlink.AdIndicationLinkPresenter
import com.ss.android.ugc.aweme.ad.indicationlink.IndicationAnimations

class CollapseState(stateContext: AdIndicationLinkPresenter) : AnimatedLinkState(stateContext) {

    /**
     * Each animator field is filled in stop(), started by the posted runnable, and cancelled and
     * set to null in cancelPending().
     */
    internal var hideKAnimator: ViewPropertyAnimator? = null
    internal var hideJAnimator: ViewPropertyAnimator? = null

    internal var slideLeftAnimator: ViewPropertyAnimator? = null
    internal var slideRightAnimator: ViewPropertyAnimator? = null
    internal var slideSAnimator: ViewPropertyAnimator? = null
    internal var slideQAnimator: ViewPropertyAnimator? = null
    internal var scaleAnimator: Animator? = null

    internal var showWAnimator: Animator? = null
    internal var buttonAnimator: ViewPropertyAnimator? = null

    internal var moveAnimator: ViewPropertyAnimator? = null
    internal var pivotAnimator: Animator? = null

    /**
     * The size, collapsedWidth and margin are all zero until start() runs.
     */
    private var viewSize = PointF()
    private var collapsedWidth: Float = 0f
    private var margin: Float = 0f

    override fun start() {
        super.start()
        viewSize = PointF(
            stateContext.conversionBackground.width.toFloat(),
            stateContext.conversionBackground.height.toFloat()
        )

        // Sum of the left image, two line widths, the circle background and a 7 dip gap; e.g. 40 +
        // 2×20 + 10 + 21 = 111 px if dipToPx(7f) returns 21. It is the slide target for the right
        // side only.
        collapsedWidth = (stateContext.leftImageContainer.width + stateContext.leftIndicationLine.width * 2 +
                stateContext.circlePointBackground.width + stateContext.dipToPx(7.0f)).toFloat()

        margin = stateContext.dipToPx(7.0f).toFloat()
    }

    override fun stop() {
        logMessage("CollapseState---handle")
        // linkState 1 collapses the left side toward margin; any other value collapses the right
        // side toward collapsedWidth.
        if (stateContext.indicationLinkView.linkState == 1) {
            slideLeftX()
        } else {
            slideRightX()
        }

        val endPoint = stateContext.linePoint
        // Runs from 250 ms to 720 ms. The circle hides from 0 to 210 ms, the title and subtitle
        // appear from 660 to 1010 ms, and the background and button from 810 to 990 ms, so the
        // start delays alone set the order.
        moveAnimator = stateContext.indicationLinkView.animate()
            .setStartDelay(250L).setDuration(470L)
            .translationX(endPoint.x).translationY(endPoint.y)

        // Shrink and fade out the circle point and its background, then hide them
        val circlePointBackground = stateContext.circlePointBackground
        hideKAnimator = circlePointBackground.animate().setDuration(210L)
            .alpha(0.0f).scaleX(0.0f).scaleY(0.0f)
            .withEndAction { circlePointBackground.visibility = View.GONE }
        val circlePoint = stateContext.circlePoint
        hideJAnimator = circlePoint.animate().setDuration(210L)
            .alpha(0.0f).scaleX(0.0f).scaleY(0.0f)
            .withEndAction { circlePoint.visibility = View.GONE }

        if (stateContext.commercialView == null) {
            // Title fades and scales in while sliding back from the left
            val title = stateContext.conversionTitle
            // The title starts 44 dip to the side and is animated back to translation 0.
            val titleOffset = stateContext.dipToPx(-44.0f).toFloat()
            title.alpha = 0.0f
            title.scaleX = 0.5f
            title.scaleY = 0.5f
            title.translationX = titleOffset
            title.visibility = View.VISIBLE
            // This set goes through setAnimator instead of the start list below.
            val titleSet = AnimatorSet()
            titleSet.setStartDelay(660L)
            titleSet.setDuration(350L)
            titleSet.play(ObjectAnimator.ofFloat(title, "alpha", 0.0f, 0.9f))
                .with(ObjectAnimator.ofFloat(title, "scaleX", 0.5f, 1.0f))
                .with(ObjectAnimator.ofFloat(title, "ScaleY", 0.5f, 1.0f))
                .with(ObjectAnimator.ofFloat(title, "translationX", 0.0f))
            setAnimator(titleSet)
            stateContext.conversionTitle.visibility = View.VISIBLE

            val subtitle = stateContext.conversionDesc
            // The subtitle follows the same path as the title but stops at 0.75 alpha, and it is
            // stored as showWAnimator, so the shared runnable starts it.
            val subtitleOffset = stateContext.dipToPx(-44.0f).toFloat()
            subtitle.alpha = 0.0f
            subtitle.visibility = View.VISIBLE
            subtitle.scaleX = 0.5f
            subtitle.scaleY = 0.5f
            subtitle.translationX = subtitleOffset
            val subtitleSet = AnimatorSet()
            subtitleSet.setStartDelay(660L)
            subtitleSet.setDuration(350L)
            subtitleSet.play(ObjectAnimator.ofFloat(subtitle, "alpha", 0.0f, 0.75f))
                .with(ObjectAnimator.ofFloat(subtitle, "scaleX", 0.5f, 1.0f))
                .with(ObjectAnimator.ofFloat(subtitle, "ScaleY", 0.5f, 1.0f))
                .with(ObjectAnimator.ofFloat(subtitle, "translationX", 0.0f))
            showWAnimator = subtitleSet

            // Background grows out from its left edge
            val background = stateContext.conversionBackground
            val size = viewSize
            background.alpha = 0.0f
            background.visibility = View.VISIBLE
            // The pivot sits 3.5% in from the left and at the vertical centre, so the scale grows
            // from near the left edge; e.g. a 500 px width gives pivotX 17.5 and a starting
            // visible width of about 69 px.
            background.pivotX = size.x * 0.035f
            background.pivotY = size.y / 2.0f
            background.scaleX = 0.138f
            background.scaleY = 0.692f
            val backgroundSet = AnimatorSet()
            backgroundSet.setStartDelay(810L)
            backgroundSet.setDuration(180L)
            backgroundSet.play(ObjectAnimator.ofFloat(background, "alpha", 0.0f, 0.34f))
                .with(ObjectAnimator.ofFloat(background, "scaleX", background.scaleX, 1.0f))
                .with(ObjectAnimator.ofFloat(background, "ScaleY", background.scaleY, 1.0f))
            pivotAnimator = backgroundSet

            val button = stateContext.conversionButton
            val buttonOffset = stateContext.dipToPx(-60.0f).toFloat()
            // The button's parent is animated so the whole wrapper appears at once; the cast
            // throws if the button has no View parent.
            val buttonParent = button.parent as View
            buttonParent.alpha = 0.0f
            buttonParent.visibility = View.VISIBLE
            buttonParent.scaleX = 0.0f
            buttonParent.scaleY = 0.0f
            buttonParent.translationX = buttonOffset
            buttonAnimator = buttonParent.animate().setStartDelay(810L).setDuration(180L)
                .alpha(1.0f).scaleX(0.99f).scaleY(0.99f).translationX(0.0f)
                .withEndAction { button.setShowAnimatorFinish(true) }
        } else {
            stateContext.conversionTitle.visibility = View.GONE
            // With a commercialView the reveal is skipped, and reset() fires only after the move
            // animator ends, through collapseListener.
            stateContext.commercialView?.changeState(1)
            moveAnimator?.setListener(collapseListener)
        }

        // Fields are read when the runnable runs, so any animator that cancelPending() has nulled
        // first is never started.
        postRunnable(Runnable {
            showWAnimator?.start()

            buttonAnimator?.start()

            moveAnimator?.start()

            pivotAnimator?.start()

            scaleAnimator?.start()
            slideSAnimator?.start()

            hideKAnimator?.start()
            hideJAnimator?.start()

            slideLeftAnimator?.start()
            slideRightAnimator?.start()
            slideQAnimator?.start()

            animator?.start()
        })
    }

    /**
     * Each stored animator is cancelled and cleared so a later runnable or stop() starts clean;
     * the views are then put back in their pre-collapse layout.
     */
    override fun cancelPending() {
        super.cancelPending()

        showWAnimator?.cancel()
        showWAnimator = null

        buttonAnimator?.cancel()
        buttonAnimator = null

        moveAnimator?.cancel()
        moveAnimator = null

        pivotAnimator?.cancel()
        pivotAnimator = null

        scaleAnimator?.cancel()
        scaleAnimator = null

        slideSAnimator?.cancel()
        slideSAnimator = null

        hideKAnimator?.cancel()
        hideKAnimator = null

        hideJAnimator?.cancel()
        hideJAnimator = null

        slideLeftAnimator?.cancel()
        slideLeftAnimator = null
        slideRightAnimator?.cancel()
        slideRightAnimator = null
        slideQAnimator?.cancel()
        slideQAnimator = null

        stateContext.commercialView?.cancelAnimation()

        restoreViews()
    }

    /**
     * Undoes what the slide animators change: container translations, image background scale and
     * visibility, and the button colour, drawable and show flag.
     */
    private fun restoreViews() {
        stateContext.conversionButton.bgColor = stateContext.conversionButton.getLoadingColor()
        stateContext.leftImageContainer.translationX = 0f
        stateContext.rightImageContainer.translationX = 0f

        stateContext.rightImageBackground.scaleX = 1f
        stateContext.rightImageBackground.scaleY = 1f
        stateContext.rightImageBackground.visibility = View.INVISIBLE

        stateContext.leftImageBackground.scaleX = 1f
        stateContext.leftImageBackground.scaleY = 1f
        stateContext.leftImageBackground.visibility = View.INVISIBLE

        stateContext.conversionButton.setShowAnimatorFinish(false)
        stateContext.conversionButton.setBackgroundResource(R.drawable.ad_indication_button_bg)
    }

    /**
     * Only the end callback acts; it calls reset(). It is attached only in the commercialView
     * branch.
     */
    private val collapseListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator?) {

        }
        override fun onAnimationRepeat(animation: Animator?) {

        }
        override fun onAnimationEnd(animation: Animator?) {
            reset()
        }
        override fun onAnimationCancel(animation: Animator?) {

        }
    }

    /**
     * The right side slides by collapsedWidth. The line stretch is stored in slideLeftAnimator,
     * whatever the field names say.
     */
    private fun slideRightX() {
        slideRightAnimator = IndicationAnimations.shrinkAndFade(stateContext.rightImageBackground)
        slideLeftAnimator = IndicationAnimations.stretchXAndFade(stateContext.rightIndicationLine)
        slideSAnimator = IndicationAnimations.shrinkToCollapse(stateContext.rightIndicationImage, collapsedWidth)
        slideQAnimator = IndicationAnimations.slideOutX(stateContext.rightImageContainer, collapsedWidth)
    }

    /**
     * The left side slides by the 7 dip margin and uses the same animator fields as the right
     * side.
     */
    private fun slideLeftX() {
        slideRightAnimator = IndicationAnimations.shrinkAndFade(stateContext.leftImageBackground)
        slideLeftAnimator = IndicationAnimations.stretchXAndFade(stateContext.leftIndicationLine)
        slideSAnimator = IndicationAnimations.shrinkToCollapse(stateContext.leftIndicationImage, margin)
        slideQAnimator = IndicationAnimations.slideOutX(stateContext.leftImageContainer, margin)
    }
}
