package com.ss.android.ugc.aweme.bullet.module.ad

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.RendererProvider
import com.ss.android.ugc.aweme.bullet.business.AdBusinessContext

/** An ad Lynx page's first data: the ad's id and log extra from the page's parameters. */
class AdLynxRendererProvider(private val providerFactory: ContextContainer, private val biz: AdBusinessContext) : RendererProvider {
    override fun getInitData(): Map<String, Any?> {
        val params = biz.getParamsBundle() as? AdWebInitProvider ?: return emptyMap()
        return mapOf("ad_id" to params.adIdString.value, "log_extra" to params.getLogExtra())
    }
}
