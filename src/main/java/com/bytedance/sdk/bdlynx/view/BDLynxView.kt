package com.bytedance.sdk.bdlynx.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bytedance.sdk.bdlynx.core.log.LynxLogger
import com.bytedance.sdk.bdlynx.resource.model.ResourceRequest
import com.lynx.tasm.LynxView
import java.io.File

/** Shows one card in a LynxView: from a template URL or file, or from a loaded card request. */
class BDLynxView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val lynxView = LynxView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }

    /** A local file's bytes are rendered as they are; any other source is a template URL. */
    fun loadSource(source: String) {
        val file = File(source)
        if (file.isFile) {
            lynxView.renderTemplateWithBaseUrl(file.readBytes(), "", source)
        } else {
            lynxView.renderTemplateUrl(source, "")
        }
    }

    fun loadResource(request: ResourceRequest) {
        val template = request.template
        val url = request.templateUrl
        when {
            template != null -> lynxView.renderTemplateWithBaseUrl(template, request.templateData ?: "", url ?: "")
            url != null -> lynxView.renderTemplateUrl(url, request.templateData ?: "")
            else -> LynxLogger.warn("BDLynxView", "no template for ${request.groupId}/${request.cardId}")
        }
    }
}
