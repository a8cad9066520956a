package com.bytedance.bdp.appbase.base.ui.titlebar

import org.json.JSONObject

/** A page's title bar settings (title, colours, style) as its app.json "window" gives them; "" when unset. */
class TitleBarConfig(
    val title: String = "",
    val backgroundColor: String = "",
    val textStyle: String = "",
    val navigationStyle: String = "",
    val transparentTitle: String = ""
) {
    companion object {
        @JvmStatic
        fun fromWindow(window: JSONObject?): TitleBarConfig = if (window == null) TitleBarConfig() else TitleBarConfig(
            window.optString("navigationBarTitleText"),
            window.optString("navigationBarBackgroundColor"),
            window.optString("navigationBarTextStyle"),
            window.optString("navigationStyle"),
            window.optString("transparentTitle")
        )
    }
}
