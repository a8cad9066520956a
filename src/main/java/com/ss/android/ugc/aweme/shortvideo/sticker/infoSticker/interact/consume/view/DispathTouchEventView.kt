/*
 * A ProgressBar that lets touches through only while statusView reports status 0. On ACTION_DOWN
 * with any other status, it tells the listener the touch was intercepted and returns false, so
 * Android sends it no more events from that gesture. On ACTION_UP with status 0, it tells the
 * listener the touch was not intercepted, passes this view's id to clickListener, and then lets
 * the normal dispatch run.
 */
package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.sticker.callback.StickerStateListener

class DispathTouchEventView : ProgressBar {
    var listener: StickerStateListener? = null
    var statusView: StickerStatusProvider? = null

    var clickListener: OnItemClickCallback? = null

    /**
     * Setting a click listener makes the view clickable. A clickable ProgressBar consumes
     * ACTION_DOWN in the normal dispatch, so it keeps receiving the gesture through to ACTION_UP.
     */
    constructor(context: Context) : super(context) {
        setOnClickListener(NoOpClickListener)

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setOnClickListener(NoOpClickListener)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setOnClickListener(NoOpClickListener)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val patchResult = PatchProxy.proxy(arrayOf(ev), this, changeQuickRedirect, false, 179414)
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        // Touches pass through only while the status view reports status 0
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                // A null statusView gives null, which is not 0, so the touch is blocked.
                if (statusView?.status == 0) return super.dispatchTouchEvent(ev)
                listener?.onTouchIntercepted(true)
                return false

            }
            MotionEvent.ACTION_UP -> {
                // A status that changes away from 0 during the gesture drops the UP silently, with
                // no listener call.
                if (statusView?.status != 0) return false
                listener?.onTouchIntercepted(false)
                // The argument named position receives this view's id.
                clickListener?.onItemClick(id)

            }
        }
        // Moves, cancels, other actions, and an UP that passed the checks above all reach the
        // ProgressBar's normal handling.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Only records the click with ClickAgent. The real handling happens through clickListener in
     * dispatchTouchEvent.
     */
    object NoOpClickListener : View.OnClickListener {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        override fun onClick(view: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(view), this, NoOpClickListener.changeQuickRedirect, false, 179413).isSupported) {
                return
            }
            ClickAgent.onClick(view)
        }
    }

    interface OnItemClickCallback {
        fun onItemClick(position: Int)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
