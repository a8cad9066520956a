package com.bytedance.bdp.appbase.base.ui.titlebar

/** Told of the title bar's back and close presses. */
interface TitleBarActionListener {
    fun onBackClick() {}

    fun onCloseClick() {}
}
