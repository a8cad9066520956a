package com.bytedance.sdk.bdlynx.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bytedance.android.monitor.lynx.LynxMonitor
import com.bytedance.android.monitor.lynx.MonitorHub
import com.bytedance.android.monitor.lynx.registry.LynxViewInfo
import com.bytedance.android.monitor.webview.WebMonitor
import com.bytedance.sdk.bdlynx.core.log.LynxLogger
import com.bytedance.sdk.bdlynx.resource.model.ResourceRequest
import com.lynx.tasm.LynxView
import com.lynx.tasm.LynxViewClient
import java.io.File

/** Shows one card in a LynxView: from a template URL or file, or from a loaded card request. */
class BDLynxView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val lynxView = LynxView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }

    init {
        // The card's page events go to the Lynx page monitor, which sends its times and, two seconds
        // after the page finishes, its blank-screen check.
        MonitorHub.instance.viewRegistry.views[lynxView] =
            LynxViewInfo("bdlynx", WebMonitor()).apply { blankCheckEnabled = true; sendEnabled = true }
        val monitor = LynxMonitor()
        lynxView.addLynxViewClient(object : LynxViewClient() {
            override fun onPageStart(url: String?) = monitor.onPageStart(url, lynxView)
            override fun onFirstScreen() = monitor.onFirstScreen(lynxView)
            override fun onLoadSuccess() = monitor.onPageFinish(lynxView)
        })
    }

    /** A local file's bytes are rendered as they are; any other source is a template URL. */
    fun loadSource(source: String) {
        val file = File(source)
        if (file.isFile) {
            lynxView.renderTemplateWithBaseUrl(file.readBytes(), "", source)
        } else {
            lynxView.renderTemplateUrl(source, "")
        }
    }

    /** A loaded card's image URLs are pointed at its offline files. */
    fun loadResource(request: ResourceRequest) {
        request.monitor?.let { session ->
            lynxView.setImageInterceptor(OfflineImageInterceptor(session.card.apply { source = request.source }, session))
        }
        val template = request.template
        val url = request.templateUrl
        when {
            template != null -> lynxView.renderTemplateWithBaseUrl(template, request.templateData ?: "", url ?: "")
            url != null -> lynxView.renderTemplateUrl(url, request.templateData ?: "")
            else -> LynxLogger.warn("BDLynxView", "no template for ${request.groupId}/${request.cardId}")
        }
    }
}
