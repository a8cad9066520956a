/*
 * Turns box data into a list of frames when the state stops, then moves the indication link view
 * to match playback time. stop() must run first: it reads the offset and margin, places the view
 * at the start box, fills frames and schedules a reset after 3 seconds. Each onTrackTimeInfo()
 * cancels that pending reset, searches forward from frameIndex for the frame nearest the reported
 * time, applies it and tells the subclass when the link state changes. cancelPending() clears the
 * frames, the index and any pending reset.
 */
package com.ss.android.ugc.aweme.ad.indicationlink.animation

import android.graphics.PointF
import android.os.Handler
import com.ss.android.ugc.aweme.ad.indicationlink.AdIndicationLinkPresenter
import com.ss.android.ugc.aweme.commercialize.indicationlink.TrackTimeInfo
import com.ss.android.ugc.aweme.feed.model.BoxData
import kotlin.math.abs

abstract class LinkTrackingState(stateContext: AdIndicationLinkPresenter) : AnimatedLinkState(stateContext) {
    val frames: MutableList<LinkFrame> = mutableListOf()
    private val handler = Handler()
    var frameIndex = 0
    var offset: PointF? = null

    var margin: Float = 0f

    class LinkFrame(var position: PointF? = null,
                    var linkState: Int = 0,
                    var timestampMS: Int = 0)

    /**
     * Missing data, a missing or zero centre coordinate, a zero timestamp or a null offset give a
     * frame without a position, which applyFrame() and applyAndLogFrame() skip. State 2 is set
     * near the left bound and state 1 near the right. When both apply, 1 wins because it is
     * checked second.
     */
    private fun createFrame(data: BoxData?): LinkFrame {
        val frame = LinkFrame(
                timestampMS = data?.timestampMS ?: 0)
        if (data == null)
            return frame
        val x = (data.box?.centerX ?: return frame)
        val y = (data.box?.centerY ?: return frame)
        if (x == 0.0f || y == 0.0f)
            return frame
        if (data.timestampMS == 0)
            return frame

        /**
         * Scales the normalised centre to texture pixels relative to the centre point, e.g. x =
         * 0.5 with texture width 1080 and centre 540 gives px = 0.
         */
        val px = x * stateContext.textureSize.x - stateContext.centerPoint.x
        val py = y * stateContext.textureSize.y - stateContext.centerPoint.y
        if (px < stateContext.centerPoint.x + margin + stateContext.dipToPx(110.5f))
            frame.linkState = 2
        if (px > stateContext.textureSize.x - stateContext.centerPoint.x * 2 - margin - stateContext.dipToPx(110.5f))
            frame.linkState = 1
        val offset = offset ?: return frame
        frame.position = PointF(px - offset.x, py - offset.y)
        return frame
    }

    private fun applyFrame(frame: LinkFrame?) {
        frame ?: return
        stateContext.indicationLinkView.x = frame.position?.x ?: return
        stateContext.indicationLinkView.y = frame.position?.y ?: return
        // State 0 means no edge was hit, so the view keeps its current state.
        if (frame.linkState != 0) {
            stateContext.indicationLinkView.linkState = frame.linkState
        }
    }

    private fun applyAndLogFrame(frame: LinkFrame?) {
        frame ?: return
        stateContext.indicationLinkView.x = frame.position?.x ?: return
        stateContext.indicationLinkView.y = frame.position?.y ?: return
        logMessage("linkState: ${frame.linkState}, timestampMS: ${frame.timestampMS}")
        // The subclass is notified only on a real change, not on every frame.
        if (frame.linkState != 0 && frame.linkState != stateContext.indicationLinkView.linkState) {
            stateContext.indicationLinkView.linkState = frame.linkState
            onLinkStateChanged(frame.linkState)
        }
    }

    abstract fun onLinkStateChanged(linkState: Int)

    final override fun onTrackTimeInfo(trackTimeInfo: TrackTimeInfo) {
        super.onTrackTimeInfo(trackTimeInfo)

        // Covers an empty list and an index already past the last frame.
        if (frameIndex > frames.size - 1)
            return
        // frameIndex only moves forward and stays unchanged when no frame is at or after the time.
        for (i in frameIndex until frames.size) {
            if (frames[i].timestampMS >= trackTimeInfo.time) {
                frameIndex = i
                break
            }
        }
        // Index 0 has no earlier frame to compare with, so nothing is applied and the 3-second
        // reset stays pending.
        if (frameIndex == 0)
            return

        handler.removeCallbacksAndMessages(null)
        val delta1 = abs(frames[frameIndex - 1].timestampMS - trackTimeInfo.time)
        val delta2 = abs(frames[frameIndex].timestampMS - trackTimeInfo.time)
        // Frames at 960 and 1000: time 970 gives 10 and 30, so the earlier frame is used. Time 980
        // gives 20 and 20, a tie, so the later frame is kept.
        frameIndex = when {
            delta1 <= 40 && delta1 < delta2 -> frameIndex - 1
            else -> frameIndex
        }
        applyAndLogFrame(frames[frameIndex])

        if (trackTimeInfo.needsReset)
            reset()
    }

    override fun stop() {
        super.stop()
        // These must be set before createFrame(), which reads offset and margin.
        offset = stateContext.offsetPoint.value
        margin = stateContext.dipToPx(12.0f)
        applyFrame(createFrame(stateContext.indicatorData?.indicatorStartBox))
        stateContext.stateController?.boxes?.let { boxes ->
            frames.clear()
            for (data in boxes.filterNotNull()) {
                frames.add(createFrame(data))
            }
        }
        // Runs only if no usable time report or cancelPending() removes it first.
        handler.postDelayed({
            reset()
        }, 3000)
    }

    override fun cancelPending() {
        super.cancelPending()
        frameIndex = 0
        frames.clear()
        handler.removeCallbacksAndMessages(null)
    }
}
