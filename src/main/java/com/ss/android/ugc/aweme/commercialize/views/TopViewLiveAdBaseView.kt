package com.ss.android.ugc.aweme.commercialize.views

import android.content.Context
import android.view.View
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter
import com.ss.android.ugc.aweme.arch.widgets.base.WidgetEvent
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.VideoItemParams

/** A part of a TopView live ad's view: its root, the ad video it is bound to and its data center. */
open class TopViewLiveAdBaseView(@JvmField protected val mRootView: View) {
    protected val mContext: Context = mRootView.context
    protected var mAweme: Aweme? = null
    protected lateinit var mDataCenter: DataCenter

    open fun attachDataCenter(dataCenter: DataCenter?) {
        mDataCenter = dataCenter ?: return
    }

    open fun onMessageEvent(event: WidgetEvent?) {
    }

    open fun bindAweme(video: VideoItemParams) {
        mAweme = video.aweme
    }
}
