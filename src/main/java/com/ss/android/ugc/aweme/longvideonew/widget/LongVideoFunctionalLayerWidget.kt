package com.ss.android.ugc.aweme.longvideonew.widget

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.ss.android.ugc.aweme.arch.widgets.base.Widget
import com.ss.android.ugc.aweme.feed.model.Aweme

/** The play page's top layer: the video's title; a tap on it leaves the page. */
class LongVideoFunctionalLayerWidget(private val aweme: Aweme) : Widget() {
    override fun bindView(view: View?) {
        super.bindView(view)
        (view as? TextView)?.text = aweme.desc
        view?.setOnClickListener { (mContext as? Activity)?.finish() }
    }
}
