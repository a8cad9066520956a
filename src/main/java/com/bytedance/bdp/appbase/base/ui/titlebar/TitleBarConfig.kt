package com.bytedance.bdp.appbase.base.ui.titlebar

/** A page's title bar settings (title, colours, style) as its config gives them. */
class TitleBarConfig
