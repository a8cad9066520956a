package com.bytedance.bdp.serviceapi.hostimpl.ad.entity

/** An ad landing page to open: its ad id, log extra, links and the schema to fall back to. */
class AdSiteOpenModel(val adId: Long, val logExtra: String?, val links: List<String>, val schema: String?)
