package com.bytedance.bdp.serviceapi.hostimpl.ad.entity

/** An app-download ad: its ad id, log extra, app and download URL. */
class AdSiteDxppModel(val adId: Long, val logExtra: String?, val appName: String?, val packageName: String?, val downloadUrl: String?)
