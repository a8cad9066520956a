/*
 * Drives the animations of an indication link that has a left and a right side, each made of a
 * line, an image and an image background, all taken from the presenter passed in as stateContext.
 * start() records the measured size of all six views. stop() plays a circle-point entry animation,
 * reveals the side that matches the view's current link state and hides the other.
 * onLinkStateChanged then fades one side out while popping the other in. The animator fields are
 * shared by these paths: each path cancels the animators it is about to replace, and cancelPending
 * cancels and clears all of them.
 */
package com.ss.android.ugc.aweme.ad.indicationlink.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.PointF
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ad.indicationlink.AdIndicationLinkPresenter
import com.ss.android.ugc.aweme.ad.indicationlink.IndicationAnimations

/**
 * Inherits stateContext, logMessage and postRunnable from LinkTrackingState, and each override
 * calls the matching parent method before adding its own work.
 */
class TrackStateHandler(stateContext: AdIndicationLinkPresenter) :
    LinkTrackingState(stateContext) {
    /**
     * Entry animators for the circle-point background and the circle point; stop() builds them,
     * and the runnable it posts starts them.
     */
    @JvmField var firstEnterAnimator: Animator? = null
    @JvmField var secondEnterAnimator: Animator? = null
    /**
     * Show animators for the line, image background and image of whichever side is being revealed;
     * stop() and onLinkStateChanged both replace them.
     */
    @JvmField var primaryLinkAnimator: Animator? = null
    @JvmField var secondaryLinkAnimator: Animator? = null
    @JvmField var tertiaryLinkAnimator: Animator? = null
    /**
     * Measured width and height of the six link views, stored as PointF(x = width, y = height).
     * One to Three hold the left image, left background and left line; Four to Six hold the right
     * image, right background and right line. Each stays at (0, 0) until start() runs, and a view
     * laid out at 120 by 40 pixels gives PointF(120f, 40f).
     */
    @JvmField var linkSizeOne = PointF(0f, 0f)
    @JvmField var linkSizeTwo = PointF(0f, 0f)
    @JvmField var linkSizeThree = PointF(0f, 0f)
    @JvmField var linkSizeFour = PointF(0f, 0f)
    @JvmField var linkSizeFive = PointF(0f, 0f)
    @JvmField var linkSizeSix = PointF(0f, 0f)
    /**
     * Fade-out animators for the side that is being hidden on a link-state change.
     */
    @JvmField var startAnimatorOne: Animator? = null
    @JvmField var startAnimatorTwo: Animator? = null
    @JvmField var startAnimatorThree: Animator? = null
    /**
     * Cancels the three show animators but leaves them assigned, so onLinkStateChanged can
     * reassign them without the previous side's animation still running.
     */
    private fun cancelLinkAnimators() {
        // When PatchProxy reports that a patch handles this call, the method returns without doing
        // its own work; the same check opens every method in this class.
        if (PatchProxy.proxy(arrayOfNulls(0), this, patchRedirect, false, 52497).isSupported) return
        if (primaryLinkAnimator != null) {
            primaryLinkAnimator!!.cancel()
        }
        if (tertiaryLinkAnimator != null) {
            tertiaryLinkAnimator!!.cancel()
        }
        if (secondaryLinkAnimator != null) {
            secondaryLinkAnimator!!.cancel()
        }
    }

    /**
     * Cancels the three fade-out animators before onLinkStateChanged builds new ones, so two fades
     * never run on the same views at once.
     */
    private fun cancelPendingAnimators() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, patchRedirect, false, 52508).isSupported) return
        if (startAnimatorOne != null) {
            startAnimatorOne!!.cancel()
        }
        if (startAnimatorTwo != null) {
            startAnimatorTwo!!.cancel()
        }
        if (startAnimatorThree != null) {
            startAnimatorThree!!.cancel()
        }
    }

    /**
     * Starts the three show animators and then the three fade-out animators. Null fields are
     * skipped, which is the case when a patch handled a building block before the fields were ever
     * set.
     */
    private fun startAllAnimators() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, patchRedirect, false, 52505).isSupported) return
        if (primaryLinkAnimator != null) {
            primaryLinkAnimator!!.start()
        }
        if (secondaryLinkAnimator != null) {
            secondaryLinkAnimator!!.start()
        }
        if (tertiaryLinkAnimator != null) {
            tertiaryLinkAnimator!!.start()
        }
        if (startAnimatorOne != null) {
            startAnimatorOne!!.start()
        }
        if (startAnimatorTwo != null) {
            startAnimatorTwo!!.start()
        }
        if (startAnimatorThree != null) {
            startAnimatorThree!!.start()
        }
    }

    /**
     * Only states 1 and 2 are handled, and any other value does nothing. State 1 fades out the
     * right side and shows the left; state 2 does the reverse. The show animators receive the
     * view's own linkState, not the linkState argument, so the two values can differ.
     */
    override fun onLinkStateChanged(linkState: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(linkState), this,
                patchRedirect, false, 52519
            ).isSupported
        ) return
        when (linkState) {
            1 -> {
                if (!PatchProxy.proxy(arrayOfNulls(0),
                        this, patchRedirect, false, 52496
                    ).isSupported
                ) {
                    // Old fades are cancelled before the fields are overwritten, because once
                    // reassigned they could no longer be reached to cancel.
                    cancelPendingAnimators()
                    startAnimatorOne =
                        IndicationAnimations.fadeOut(stateContext.rightIndicationLine)
                    startAnimatorTwo =
                        IndicationAnimations.fadeOut(stateContext.rightIndicationImage)
                    startAnimatorThree =
                        IndicationAnimations.fadeOut(stateContext.rightImageBackground)
                }
                if (!PatchProxy.proxy(arrayOfNulls(0),
                        this, patchRedirect, false, 52512
                    ).isSupported
                ) {
                    cancelLinkAnimators()
                    // The left views are sized from linkSizeThree, linkSizeTwo and linkSizeOne, so
                    // these animations rely on start() having measured them.
                    val currentLinkState = stateContext.indicationLinkView.linkState
                    primaryLinkAnimator =
                        IndicationAnimations.showScaleXDelayed(
                            stateContext.leftIndicationLine,
                            linkSizeThree,
                            currentLinkState
                        )
                    secondaryLinkAnimator =
                        IndicationAnimations.popInXYDelayed(
                            stateContext.leftImageBackground,
                            linkSizeTwo,
                            currentLinkState
                        )
                    tertiaryLinkAnimator =
                        IndicationAnimations.popInXYWithPivotDelayed(
                            stateContext.leftIndicationImage,
                            linkSizeOne,
                            currentLinkState
                        )
                }
                // Runs even when a patch handled either block above, so it starts whatever
                // animators the fields hold at this point.
                startAllAnimators()
            }
            // Mirror of state 1: the left side fades out and the right side pops in, sized from
            // linkSizeSix, linkSizeFive and linkSizeFour.
            2 -> {
                if (!PatchProxy.proxy(arrayOfNulls(0),
                        this, patchRedirect, false, 52515
                    ).isSupported
                ) {
                    cancelPendingAnimators()
                    startAnimatorOne =
                        IndicationAnimations.fadeOut(stateContext.leftIndicationLine)
                    startAnimatorTwo =
                        IndicationAnimations.fadeOut(stateContext.leftIndicationImage)
                    startAnimatorThree =
                        IndicationAnimations.fadeOut(stateContext.leftImageBackground)
                }
                if (!PatchProxy.proxy(arrayOfNulls(0),
                        this, patchRedirect, false, 52517
                    ).isSupported
                ) {
                    cancelLinkAnimators()
                    val currentLinkState = stateContext.indicationLinkView.linkState
                    primaryLinkAnimator =
                        IndicationAnimations.showScaleXDelayed(
                            stateContext.rightIndicationLine,
                            linkSizeSix,
                            currentLinkState
                        )
                    secondaryLinkAnimator =
                        IndicationAnimations.popInXYDelayed(
                            stateContext.rightImageBackground,
                            linkSizeFive,
                            currentLinkState
                        )
                    tertiaryLinkAnimator =
                        IndicationAnimations.popInXYWithPivotDelayed(
                            stateContext.rightIndicationImage,
                            linkSizeFour,
                            currentLinkState
                        )
                }
                startAllAnimators()
            }
        }
    }

    /**
     * Must run before stop() or onLinkStateChanged for the show animations to get real sizes.
     * Widths and heights are read once here, so a view that has not been laid out yet is recorded
     * as (0, 0).
     */
    override fun start() {
        if (PatchProxy.proxy(arrayOfNulls(0), this,
                patchRedirect, false, 52501
            ).isSupported
        ) return
        super.start()
        if (!PatchProxy.proxy(arrayOfNulls(0),
                this, patchRedirect, false, 52514
            ).isSupported
        ) {
            linkSizeOne =
                PointF(
                    stateContext.leftIndicationImage.width.toFloat(),
                    stateContext.leftIndicationImage.height.toFloat()
                )
            linkSizeTwo =
                PointF(
                    stateContext.leftImageBackground.width.toFloat(),
                    stateContext.leftImageBackground.height.toFloat()
                )
            linkSizeThree =
                PointF(
                    stateContext.leftIndicationLine.width.toFloat(),
                    stateContext.leftIndicationLine.height.toFloat()
                )
        }
        if (!PatchProxy.proxy(arrayOfNulls(0),
                this, patchRedirect, false, 52510
            ).isSupported
        ) {
            linkSizeFour =
                PointF(
                    stateContext.rightIndicationImage.width.toFloat(),
                    stateContext.rightIndicationImage.height.toFloat()
                )
            linkSizeFive =
                PointF(
                    stateContext.rightImageBackground.width.toFloat(),
                    stateContext.rightImageBackground.height.toFloat()
                )
            linkSizeSix =
                PointF(
                    stateContext.rightIndicationLine.width.toFloat(),
                    stateContext.rightIndicationLine.height.toFloat()
                )
        }
    }

    /**
     * Unlike the other methods, the patch check here wraps the whole body instead of returning
     * early. The body makes the link view visible, builds the two circle-point entry animators,
     * hides the side that does not match the current linkState, builds the show animators for the
     * other side, and then posts a runnable that starts everything.
     */
    override fun stop() {
        if (!PatchProxy.proxy(arrayOfNulls(0), this,
                patchRedirect, false, 52516
            ).isSupported
        ) {
            super.stop()
            logMessage("TrackState---handle")
            stateContext.indicationLinkView.visibility = VISIBLE
            // Background pops in to a faint alpha while scaling up from zero
            val enterBackground = stateContext.circlePointBackground
            // When a patch supplies the background animator, its result is used as it stands;
            // otherwise the animator is built inline below.
            val backgroundPatch = PatchProxy.proxy(
                arrayOf<Any>(enterBackground), IndicationAnimations,
                IndicationAnimations.patchRedirect, false, 52337
            )
            firstEnterAnimator = if (backgroundPatch.isSupported) {
                backgroundPatch.result as Animator?
            } else {
                // The view starts at zero alpha and zero scale before being made VISIBLE, so its
                // first visible frame is the start of the animation.
                enterBackground.alpha = 0f
                enterBackground.scaleX = 0f
                enterBackground.scaleY = 0f
                enterBackground.visibility = VISIBLE
                val alphaAnimator = ObjectAnimator.ofFloat(enterBackground, "alpha", 0f, 0.3f)
                val scaleXAnimator = ObjectAnimator.ofFloat(enterBackground, "scaleX", 0f, 1f)
                val scaleYAnimator = ObjectAnimator.ofFloat(enterBackground, "ScaleY", 0f, 1f)
                val animatorSet = AnimatorSet()
                // All three run together for 240 ms: alpha rises from 0 to 0.3 while the scale
                // grows from 0 to 1.
                animatorSet.setDuration(240L)
                animatorSet.play(alphaAnimator).with(scaleXAnimator).with(scaleYAnimator)
                animatorSet
            }
            // The point itself follows shortly after, fully opaque
            val enterPoint = stateContext.circlePoint
            // Same patch-or-build choice as for the background, this time for the point itself.
            val pointPatch = PatchProxy.proxy(
                arrayOf<Any>(enterPoint), IndicationAnimations,
                IndicationAnimations.patchRedirect, false, 52335
            )
            secondEnterAnimator = if (pointPatch.isSupported) {
                pointPatch.result as Animator?
            } else {
                enterPoint.alpha = 0f
                enterPoint.scaleX = 0f
                enterPoint.scaleY = 0f
                enterPoint.visibility = VISIBLE
                val alphaAnimator = ObjectAnimator.ofFloat(enterPoint, "alpha", 0f, 1f)
                val scaleXAnimator = ObjectAnimator.ofFloat(enterPoint, "scaleX", 0f, 1f)
                val scaleYAnimator = ObjectAnimator.ofFloat(enterPoint, "ScaleY", 0f, 1f)
                val animatorSet = AnimatorSet()
                // Starts 230 ms after it is started and lasts 110 ms, so it ends at 340 ms; the
                // point appears as the background, which finishes at 240 ms, is nearly done
                // growing.
                animatorSet.setDuration(110L)
                animatorSet.setStartDelay(230L)
                animatorSet.play(alphaAnimator).with(scaleXAnimator).with(scaleYAnimator)
                animatorSet
            }
            // A linkState of 1 shows the left side; any other value, not only 2, shows the right
            // side.
            if (stateContext.indicationLinkView.linkState == 1) {
                if (!PatchProxy.proxy(arrayOfNulls(0),
                        this, patchRedirect, false, 52507
                    ).isSupported
                ) {
                    if (!PatchProxy.proxy(arrayOfNulls(0),
                            this, patchRedirect, false, 52511
                        ).isSupported
                    ) {
                        // The opposite side is hidden at once, with no animation, so only one side
                        // is visible after the entry animation.
                        stateContext.rightIndicationLine.visibility = INVISIBLE
                        stateContext.rightImageBackground.visibility = INVISIBLE
                        stateContext.rightIndicationImage.visibility = INVISIBLE
                    }
                    val linkState = stateContext.indicationLinkView.linkState
                    // stop() uses showScaleXIn, showScaleXY and popInXYWithPivot rather than the
                    // Delayed variants that onLinkStateChanged uses.
                    primaryLinkAnimator =
                        IndicationAnimations.showScaleXIn(
                            stateContext.leftIndicationLine,
                            linkSizeThree,
                            linkState
                        )
                    secondaryLinkAnimator =
                        IndicationAnimations.showScaleXY(
                            stateContext.leftImageBackground,
                            linkSizeTwo,
                            linkState
                        )
                    tertiaryLinkAnimator =
                        IndicationAnimations.popInXYWithPivot(
                            stateContext.leftIndicationImage,
                            linkSizeOne,
                            linkState
                        )
                }
            } else {
                if (!PatchProxy.proxy(arrayOfNulls(0),
                        this, patchRedirect, false, 52506
                    ).isSupported
                ) {
                    if (!PatchProxy.proxy(arrayOfNulls(0),
                            this, patchRedirect, false, 52499
                        ).isSupported
                    ) {
                        stateContext.leftIndicationLine.visibility = INVISIBLE
                        stateContext.leftImageBackground.visibility = INVISIBLE
                        stateContext.leftIndicationImage.visibility = INVISIBLE
                    }
                    val linkState = stateContext.indicationLinkView.linkState
                    primaryLinkAnimator =
                        IndicationAnimations.showScaleXIn(
                            stateContext.rightIndicationLine,
                            linkSizeSix,
                            linkState
                        )
                    secondaryLinkAnimator =
                        IndicationAnimations.showScaleXY(
                            stateContext.rightImageBackground,
                            linkSizeFive,
                            linkState
                        )
                    tertiaryLinkAnimator =
                        IndicationAnimations.popInXYWithPivot(
                            stateContext.rightIndicationImage,
                            linkSizeFour,
                            linkState
                        )
                }
            }
            // The runnable reads the fields when it runs, not when it is posted. If
            // cancelPending() runs in between, the fields are null and nothing starts. All five
            // animators start in the same pass, and the point's own start delay is what staggers
            // it after the background.
            postRunnable(object : Runnable {
                override fun run() {
                    if (PatchProxy.proxy(arrayOfNulls(0),
                            this, patchRedirect, false, 52495
                        ).isSupported
                    ) return
                    logMessage("runSafely---handle")
                    if (firstEnterAnimator != null) {
                        firstEnterAnimator!!.start()
                    }
                    if (secondEnterAnimator != null) {
                        secondEnterAnimator!!.start()
                    }
                    if (primaryLinkAnimator != null) {
                        primaryLinkAnimator!!.start()
                    }
                    if (secondaryLinkAnimator != null) {
                        secondaryLinkAnimator!!.start()
                    }
                    if (tertiaryLinkAnimator != null) {
                        tertiaryLinkAnimator!!.start()
                    }
                }
            })
        }
    }

    /**
     * Calls the parent first, then cancels and nulls every animator field. Because the fields are
     * nulled, later calls to startAllAnimators or a runnable still in the queue skip them. The
     * recorded link sizes are kept.
     */
    override fun cancelPending() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, patchRedirect, false, 52518).isSupported) return
        super.cancelPending()
        if (null != firstEnterAnimator) {
            firstEnterAnimator!!.cancel()
        }
        firstEnterAnimator = null
        if (null != secondEnterAnimator) {
            secondEnterAnimator!!.cancel()
        }
        secondEnterAnimator = null
        if (null != primaryLinkAnimator) {
            primaryLinkAnimator!!.cancel()
        }
        primaryLinkAnimator = null
        if (null != secondaryLinkAnimator) {
            secondaryLinkAnimator!!.cancel()
        }
        secondaryLinkAnimator = null
        if (null != tertiaryLinkAnimator) {
            tertiaryLinkAnimator!!.cancel()
        }
        tertiaryLinkAnimator = null
        if (null != startAnimatorOne) {
            startAnimatorOne!!.cancel()
        }
        startAnimatorOne = null
        if (null != startAnimatorTwo) {
            startAnimatorTwo!!.cancel()
        }
        startAnimatorTwo = null
        if (null != startAnimatorThree) {
            startAnimatorThree!!.cancel()
        }
        startAnimatorThree = null
    }

    /**
     * Patch hook that every PatchProxy.proxy call in this class consults.
     */
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
