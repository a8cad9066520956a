/*
 * Wraps the inflated multi-action mask layout as a BaseAdView and supplies a Runnable that hides
 * it.
 */
package com.ss.android.ugc.aweme.ad.feed.mask

import android.view.View
import android.widget.LinearLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ad.feed.mask.callback.HideCallback
import com.ss.android.ugc.aweme.ad.feed.mask.event.MaskVisibilityEvent
import com.ss.android.ugc.aweme.utils.EventBus2

class FeedAdView(
    rootView: LinearLayout
) : BaseAdView(rootView) {

    /**
     * Sets maskLayout to GONE and calls onHidden only when runCallback is true. In every run, it
     * then posts a MaskVisibilityEvent with false and the item's aid, whether or not the callback
     * ran.
     */
    class FeedAdHideTask(
        private val feedAdView: FeedAdView,
        private val runCallback: Boolean,
        private val callback: HideCallback
    ) : Runnable {
        override fun run() {
            // When the proxy reports the call as supported, run returns at once without hiding the
            // mask or posting the event.
            if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, quickRedirect, false, 52229).isSupported) {
                return
            }
            feedAdView.maskLayout.visibility = View.GONE
            if (runCallback) {
                callback.onHidden()
            }
            EventBus2.post(MaskVisibilityEvent(false, feedAdView.aweme.aid))
        }

        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }
    }
}
