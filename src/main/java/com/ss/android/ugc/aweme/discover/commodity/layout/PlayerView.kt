/*
 * Container view that inflates player_view into itself and exposes its texture view and overlay
 * for a video player. It reports lifecycle moments to a CommodityCardView callback. Attachment to
 * the window is reported one main-loop turn late through post, and notifyDismissed forwards a
 * dismissal on demand. Both do nothing while callback is null.
 */
package com.ss.android.ugc.aweme.discover.commodity.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.playerkit.videoview.KeepSurfaceTextureView

/**
 * It has no default arguments, so subclasses such as ProgressPlayerView must pass attrs and
 * defStyleAttr through.
 */
open class PlayerView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    RelativeLayout(context, attrs, defStyleAttr) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var textureView: KeepSurfaceTextureView? = null
    var overlayView: View? = null

    var callback: CommodityCardView? = null

    /** Plays the card's video in this view. */
    var playHelper: VideoPlayHelper? = null

    init {
        // The layout is inflated and the two views are looked up only when the patch redirect does
        // not take over. Otherwise, textureView and overlayView stay null.
        if (!PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 84412).isSupported) {
            LayoutInflater.from(context).inflate(R.layout.player_view, this)
            textureView = findViewById(R.id.textureview)
            overlayView = findViewById(R.id.overlay)
        }
    }

    fun notifyDismissed() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                84406
            ).isSupported
        ) {
            return
        }
        callback?.onDismissed()
    }

    override fun onAttachedToWindow() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                84407
            ).isSupported
        ) {
            return
        }
        super.onAttachedToWindow()
        // Posting defers onAttached to a later turn of the main thread's queue, after
        // onAttachedToWindow has returned.
        post(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        changeQuickRedirect,
                        false,
                        84404
                    ).isSupported
                ) {
                    return
                }
                // A second patch check, made against the outer PlayerView, guards the callback
                // itself. The runnable's own check above uses the anonymous Runnable as its
                // target.
                if (!PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this@PlayerView,
                        changeQuickRedirect,
                        false,
                        84410
                    ).isSupported
                ) {
                    callback?.onAttached()
                }
            }
        })
    }
}
