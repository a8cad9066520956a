/*
 * Drives page changes for the activity's snapping video list. When scrolling settles, it finds the
 * snapped page and pauses the previous page's video engine. It then records the new position,
 * tells the page change listener, updates the loading view and plays the new engine. While
 * scrolling, it reports the first visible page and how far it has moved. mVideoEngines is indexed
 * by adapter position, so it needs an engine for every page.
 */
package com.ss.android.ugc.aweme.tools.subjectiveevaluation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.utils.isPlaying

class RecyclerViewScrollListener(private val activity: EvaluationProcessActivity) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (PatchProxy.proxy(arrayOf(recyclerView, newState), this, changeQuickRedirect, false, 196671).isSupported) {
            return
        }
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }


        // If the snap helper finds no view, no page change is made.
        val snapView = activity.snapHelper.findSnapView(activity.layoutManager) ?: return

        val currPos = recyclerView.getChildAdapterPosition(snapView)
        // Settling on the same page does nothing, so the current engine keeps playing.
        if (activity.currentPosition != currPos) {
            //cancel message
            if (activity.currentPosition == 0) {
                // Leaving page 0 dismisses the guide toast and hides both guide views.
                activity.guideToast?.cancel()
                activity.contrastEvaluationGuide.visibility = View.GONE
                activity.contrastEvaluationOptionsTips.visibility = View.GONE
            }
            //stop prev player
            if (isPlaying(activity.mVideoEngines[activity.currentPosition])) {
                activity.mVideoEngines[activity.currentPosition].pause()
            }
            // The position is updated before the listener and the loading view run, so they see
            // the new page. ProgressHandler also compares its messages against this value.
            activity.currentPosition = currPos
            // The listener receives the adapter position of the newly selected page.
            activity.pageChangeListener?.onPageSelected(currPos)
            //change loading ui
            activity.updateLoadingView(activity.mVideoEngines[currPos].loadState)

            if (activity.firstSwitch) {
                // onFirstSwitch runs only on the first page change; the flag is cleared right
                // after.
                activity.onFirstSwitch()
                activity.firstSwitch = false
            }
            //play curr player
            activity.mVideoEngines[currPos].play()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (PatchProxy.proxy(arrayOf(recyclerView, dx, dy), this, changeQuickRedirect, false, 196672).isSupported) {
            return
        }
        if (activity.pageChangeListener != null) {
            val currentItem = activity.layoutManager.findFirstVisibleItemPosition()
            // The !! needs a laid-out item; with none visible, findViewByPosition returns null.
            val currentItemView = activity.layoutManager.findViewByPosition(currentItem)!!
            val currentItemLeft = currentItemView.left
            val currentItemWidth = currentItemView.width
            // Example: left -270 and width 1080 give an offset of 0.25 and 270 pixels.
            val offsetPercent = Math.abs(1.0f * currentItemLeft / currentItemWidth)
            activity.pageChangeListener!!.onPageScrolled(currentItem, offsetPercent, Math.abs(currentItemLeft))
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
