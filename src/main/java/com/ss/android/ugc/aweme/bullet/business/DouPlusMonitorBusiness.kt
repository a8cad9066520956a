package com.ss.android.ugc.aweme.bullet.business

import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger

/**
 * Watches a DOU+ page in a Bullet container, one opened with a fail monitor url: its start and its
 * load errors (dou_plus_page_error: code, failing url, the monitor url and where it was entered).
 */
class DouPlusMonitorBusiness(private val failMonitorUrl: String?, private val enterFrom: String?) {
    val enabled: Boolean = !failMonitorUrl.isNullOrEmpty()

    fun onPageStarted(url: String?) {
        if (enabled) {
            EventLogger.onEvent("dou_plus_page_start", EventBuilder.newBuilder()
                .addParam("url", url).addParam("enter_from", enterFrom).getParams())
        }
    }

    fun onPageFinished(url: String?) {
        if (enabled) {
            EventLogger.onEvent("dou_plus_page_finish", EventBuilder.newBuilder()
                .addParam("url", url).addParam("enter_from", enterFrom).getParams())
        }
    }

    fun reportError(code: Int, failingUrl: String?) {
        if (!enabled) return
        EventLogger.onEvent("dou_plus_page_error", EventBuilder.newBuilder()
            .addParam("code", code.toString())
            .addParam("fail_url", failingUrl)
            .addParam("monitor_url", failMonitorUrl)
            .addParam("enter_from", enterFrom)
            .getParams())
    }
}
