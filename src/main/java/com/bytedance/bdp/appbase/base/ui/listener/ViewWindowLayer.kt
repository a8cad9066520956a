package com.bytedance.bdp.appbase.base.ui.listener

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * One layer (page) of a ViewWindow. Its window creates its view, binds it to the window's activity
 * once there is one, and shows it; the hooks below tell the page each step.
 */
open class ViewWindowLayer(context: Context) : FrameLayout(context) {
    /** The window that holds this layer, set when it is added. */
    var root: ViewWindow<*>? = null
    private var dragEnable = true
    var activity: Activity? = null
        private set

    fun setDragEnable(enable: Boolean) {
        dragEnable = enable
    }

    /** Binds the layer to its activity; the layout is then ready. */
    fun attach(activity: Activity) {
        if (this.activity === activity) {
            return
        }
        this.activity = activity
        onActivityBound(activity)
        onLayoutReady()
    }

    /** Shows the layer as its window's top page. */
    fun show() {
        visibility = View.VISIBLE
        onViewResume(root?.layers?.indexOf(this) ?: 0)
    }

    open fun onCreateView() {}

    open fun onActivityBound(activity: Activity) {}

    open fun onLayoutReady() {}

    open fun onActivityResume() {}

    open fun onViewResume(index: Int) {}

    open fun onViewPause(index: Int) {}

    open fun onDestroyView() {}

    open fun setTopPadding(top: Int) {}
}
