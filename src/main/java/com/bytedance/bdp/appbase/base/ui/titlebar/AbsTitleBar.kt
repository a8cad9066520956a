package com.bytedance.bdp.appbase.base.ui.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * A mini-app page's navigation bar: it finds its views by id, tells its listener of presses and
 * lets its container re-lay out when its height changes.
 */
abstract class AbsTitleBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var titleBarListener: TitleBarActionListener? = null

    fun setTitleBarActionListener(listener: TitleBarActionListener?) {
        titleBarListener = listener
    }

    open fun findCachedView(viewId: Int): View? = findViewById(viewId)

    abstract fun setNavigationBarTextStyle(textStyle: String)

    /** The bar's new height: the page below it is laid out again. */
    open fun onHeightChanged(height: Int) {
        requestLayout()
    }
}
