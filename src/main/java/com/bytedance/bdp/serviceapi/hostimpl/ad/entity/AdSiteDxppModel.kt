package com.bytedance.bdp.serviceapi.hostimpl.ad.entity

/** An app-download ad: its creative id, the app, where it downloads and opens, and how. */
class AdSiteDxppModel {
    @JvmField var cid: Long = 0
    @JvmField var appName: String? = null
    @JvmField var packageName: String? = null
    @JvmField var sourceAvatar: String? = null
    @JvmField var downloadUrl: String? = null
    @JvmField var openUrl: String? = null
    @JvmField var quickAppUrl: String? = null
    @JvmField var microAppUrl: String? = null
    @JvmField var webUrl: String? = null
    @JvmField var webTitle: String? = null
    @JvmField var autoOpen: Int = 0
    @JvmField var downloadMode: Int = 0
    @JvmField var logExtra: String? = null
}
