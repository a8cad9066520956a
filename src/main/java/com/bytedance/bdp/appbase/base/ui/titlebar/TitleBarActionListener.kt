package com.bytedance.bdp.appbase.base.ui.titlebar

/**
 * Told of the title bar's back and close presses; a page gets them as onHidden (back) and onShown
 * (close), the names that pages implement.
 */
interface TitleBarActionListener {
    fun onBackClick() = onHidden()

    fun onCloseClick() = onShown()

    fun onHidden() {}

    fun onShown() {}
}
