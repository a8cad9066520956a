package com.ss.android.ugc.aweme.discover.ui

/** The search page's result tabs: those the app can show, the default order, and whether poi shows. */
object SearchTabConfig {
    @JvmField
    var patchRedirect: com.meituan.robust.ChangeQuickRedirect? = null

    @JvmField
    val supportedTabs: List<String> = listOf("general", "video", "user", "music", "hashtag", "poi", "goods", "live")

    @JvmField
    val defaultTabs: List<String> = listOf("general", "video", "user", "music", "hashtag", "goods", "live")

    /** The place tab needs location, which this app does not ask for. */
    @JvmField
    var poiEnabled: Boolean = false
}
