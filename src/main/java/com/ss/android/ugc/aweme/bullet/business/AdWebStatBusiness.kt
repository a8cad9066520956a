package com.ss.android.ugc.aweme.bullet.business

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.bullet.module.ad.AdWebInitProvider
import com.ss.android.ugc.aweme.common.EventLogger
import java.util.regex.Pattern

/**
 * An ad page's web link stats: the link that the page opens (its web title and url, each while it
 * is enabled), and its log (ad_wap_stat, open_link) with whether the url is an allowed host's.
 */
class AdWebStatBusiness(private val params: AdWebInitProvider) {
    var title: String? = params.webTitle.value
    var url: String? = params.webUrl.value
    var isTitleEnabled = true
    var isUrlEnabled = true

    fun track(providerFactory: ContextContainer, urlPatterns: List<Pattern>) {
        val link = url.orEmpty()
        EventLogger.onEvent("ad_wap_stat", EventBuilder.newBuilder()
            .addParam("label", "open_link")
            .addParam("ad_id", params.adId.value?.toString())
            .addParam("url", link)
            .addParam("is_allowed_host", if (urlPatterns.any { it.matcher(link).find() }) "1" else "0")
            .params)
    }
}
