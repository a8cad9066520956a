package com.ss.android.ugc.aweme.arch.widgets.base

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A UI part that an ad view factory builds and its page hosts (the indication link, the comment ad).
 * The host attaches it with its context, the screen's [DataCenter] and the view it fills; from then
 * on the widget follows the host's lifecycle.
 */
open class Widget : LifecycleEventObserver {
    lateinit var mContext: Context
    lateinit var mDataCenter: DataCenter
    @JvmField
    var mContentView: View? = null
    var isActive: Boolean = false
        private set

    val dataCenter: DataCenter
        get() = mDataCenter

    /** Attaches the widget to its host and runs onCreate and bindView. */
    fun attach(context: Context, dataCenter: DataCenter, view: View?, owner: LifecycleOwner?): Widget {
        mContext = context
        mDataCenter = dataCenter
        onCreate()
        bindView(view)
        owner?.lifecycle?.addObserver(this)
        return this
    }

    open fun onCreate() {}
    open fun onStart() {}
    open fun onResume() { isActive = true }
    open fun onPause() { isActive = false }
    open fun onStop() {}
    open fun onDestroy() {}

    open fun bindView(view: View?) {
        mContentView = view
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> onStart()
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_PAUSE -> onPause()
            Lifecycle.Event.ON_STOP -> onStop()
            Lifecycle.Event.ON_DESTROY -> {
                source.lifecycle.removeObserver(this)
                onDestroy()
            }
            else -> {}
        }
    }
}
