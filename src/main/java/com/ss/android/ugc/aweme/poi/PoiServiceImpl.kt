package com.ss.android.ugc.aweme.poi

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.bridge.f
import com.ss.android.ugc.aweme.poi.service.IPoiService

/** The POI module's service. Its pages (the POI detail page) use the cross-platform bridges, so it adds no Bullet bridge. */
class PoiServiceImpl private constructor() : IPoiService {
    override fun getPoiBulletJsbList(providerFactory: ContextContainer): List<f> = emptyList()

    companion object {
        private val instance = PoiServiceImpl()

        @JvmStatic
        fun createIPoiServicebyMonsterPlugin(create: Boolean): IPoiService = instance
    }
}
