/*
 * Moves a container view clear of the soft keyboard and back by watching the window's visible
 * display frame. startListening saves the soft input mode, forces SOFT_INPUT_ADJUST_RESIZE and
 * registers a global layout listener on the decor view. stopListening restores that mode and
 * removes the listener, so the two calls are paired in that order. Each layout pass compares the
 * frame height with the last one seen and animates the container when the change is large.
 */
package com.ss.android.ugc.aweme.commercialize.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class SoftInputAdjuster(private val mActivity: Activity, private val mContainerView: View) {
    /**
     * Called with true after the container is raised for a shrinking frame, and with false after
     * it is re-centered for a growing one.
     */
    interface OnKeyboardVisibilityListener {
        fun onKeyboardVisibilityChanged(up: Boolean)
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    private val decorViewLazy: Lazy<View> = lazy(object : () -> View {
        override fun invoke(): View {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                patchRedirect,
                false,
                75548
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as View
            }
            return mActivity.window.decorView
        }
    })
    val decorView: View
        get() {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                patchRedirect,
                false,
                75552
            )
            return if (patchProxyResult.isSupported) {
                patchProxyResult.result as View
            } else decorViewLazy.value
        }
    /**
     * Until startListening runs, this stays SOFT_INPUT_ADJUST_RESIZE, so calling stopListening
     * before any start sets that mode.
     */
    private var originalSoftInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Zero means no baseline yet; neither startListening nor stopListening resets it, so a restart
     * keeps the last height seen.
     */
    private var previousVisibleHeight = 0
    var listener: OnKeyboardVisibilityListener? = null

    fun startListening() {
        val objArr = arrayOfNulls<Any>(0)
        if (PatchProxy.proxy(
                objArr,
                this,
                patchRedirect,
                false,
                75550
            ).isSupported
        ) {
            return
        }
        val window = mActivity.window
        originalSoftInputMode = window.attributes.softInputMode
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        layoutListener =
            object : ViewTreeObserver.OnGlobalLayoutListener {

                override fun onGlobalLayout() {
                    val objArr2 = arrayOfNulls<Any>(0)
                    if (PatchProxy.proxy(
                            objArr2,
                            this,
                            patchRedirect,
                            false,
                            75547
                        ).isSupported
                    ) {
                        return
                    }
                    val visibleFrame = Rect()
                    decorView.getWindowVisibleDisplayFrame(visibleFrame)
                    val currentVisibleHeight = visibleFrame.height()
                    // The first layout pass only records the baseline, so no animation fires until
                    // the height changes afterwards.
                    if (previousVisibleHeight == 0) {
                        previousVisibleHeight = currentVisibleHeight
                        return
                    }

                    if (previousVisibleHeight == currentVisibleHeight) {
                        return
                    }

                    val heightDiff = currentVisibleHeight - previousVisibleHeight
                    // A change must exceed 20 pixels to count: 2000 to 1200 gives -800, meaning
                    // the keyboard is shown, and 1200 back to 2000 gives 800, meaning it is
                    // hidden. Changes of 1 to 20 pixels move nothing but still update the
                    // baseline.
                    if (heightDiff < -20) {
                        // Keyboard shown: move the container above the visible frame's bottom.
                        val containerFrame = run {
                            // Computes the container's on-screen rectangle; getLocationOnScreen
                            // includes the current translation, so the rectangle is where the
                            // container is drawn now.
                            val objArr22 = arrayOf<Any>(mContainerView)
                            val patchProxyResult22: PatchProxyResult = PatchProxy.proxy(
                                objArr22,
                                this@SoftInputAdjuster,
                                patchRedirect,
                                false,
                                75549
                            )
                            if (patchProxyResult22.isSupported) {
                                return@run patchProxyResult22.result as Rect
                            }
                            Rect().apply {
                                val loc = IntArray(2)
                                mContainerView.getLocationOnScreen(loc)
                                @Suppress("ReplaceGetOrSet")
                                set(
                                    loc[0],
                                    loc[1],
                                    loc[0] + mContainerView.width,
                                    loc[1] + mContainerView.height
                                )
                            }
                        }

                        // Example: a container bottom at 1500 and a visible bottom at 1200 give a
                        // shiftY of 330, so moving up by 330 leaves the container's bottom 30
                        // pixels above the visible frame.
                        val shiftY = containerFrame.bottom - visibleFrame.bottom + 30

                        // translationYBy is relative to the current translation, which matches a
                        // rectangle measured from the drawn position.
                        mContainerView.animate().translationYBy(-shiftY.toFloat())
                            .setDuration(100).start()
                        listener?.onKeyboardVisibilityChanged(true)
                    } else if (heightDiff > 20) {
                        // Keyboard hidden: center the container in the decor view again.
                        mContainerView.animate().translationY(
                            (decorView.height - mContainerView.height) / 2f - mContainerView.top
                        ).setDuration(100).start()
                        // The centering uses an absolute translationY: a decor height of 2000, a
                        // container height of 400 and a top of 600 give (2000 - 400) / 2 - 600 =
                        // 200, which places the container's top at 800.
                        listener?.onKeyboardVisibilityChanged(false)
                    }

                    previousVisibleHeight = currentVisibleHeight
                }
            }
        decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun stopListening() {
        val objArr = arrayOfNulls<Any>(0)
        if (PatchProxy.proxy(
                objArr,
                this,
                patchRedirect,
                false,
                75551
            ).isSupported
        ) {
            return
        }
        mActivity.window.setSoftInputMode(originalSoftInputMode)
        decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        layoutListener = null
    }
}
