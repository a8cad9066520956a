/*
 * Serves as the base for ad feed widgets that take their ad, fragment and page source from the
 * widget data center. It starts observing the video params key at creation and applies any value
 * already stored when the view is bound. Later posts are applied through onChanged and
 * handleEvent, and observing stops on destroy. The resumed flag tracks whether the widget is
 * between resume and pause.
 */
package com.ss.android.ugc.aweme.commercialize.widget

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.ss.android.ugc.aweme.arch.widgets.base.Widget
import com.ss.android.ugc.aweme.arch.widgets.base.WidgetEvent
import com.ss.android.ugc.aweme.feed.model.Aweme

abstract class AbsAdFeedWidget : Widget(), Observer<WidgetEvent?> {

    var aweme: Aweme? = null
    var pageTag: String? = null
    var fragment: Fragment? = null

    var resumed: Boolean = false

    override fun onCreate() {
        super.onCreate()
        subscribeVideoParams()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun onPause() {
        // resumed is cleared before super.onPause, so work run during the base pause already sees
        // the widget as paused.
        resumed = false
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mDataCenter?.removeObserver(this)
    }

    open fun subscribeVideoParams() {
        mDataCenter?.observe("ad_feed_video_params", this)
    }

    override fun bindView(view: View?) {
        super.bindView(view)
        (mDataCenter?.get("ad_feed_video_params") as AdWidgetArgs?)?.let {
            applyParams(it)
        }
    }

    /**
     * Subclasses override this to add their own keys and call super so the params key is still
     * applied.
     */
    open fun handleEvent(event: WidgetEvent?) {
        when (event?.key) {
            "ad_feed_video_params" -> {
                (event?.getData() as AdWidgetArgs?)?.let {
                    applyParams(it)
                }
            }
        }
    }

    /**
     * Each call overwrites all three fields from the given args.
     */
    open fun applyParams(args: AdWidgetArgs) {
        this.aweme = args.aweme
        this.fragment = args.fragment
        this.pageTag = args.source
    }

    override fun onChanged(value: WidgetEvent?) {
        handleEvent(value)
    }
}
