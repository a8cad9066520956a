package com.ss.android.ugc.aweme.poi

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.bridge.f
import com.ss.android.ugc.aweme.poi.service.IPoiService

/**
 * The POI module's service: POI stickers show unless the setting poi.stickers is "false". Its pages
 * (the POI detail page) use the cross-platform bridges, so it adds no Bullet bridge.
 */
class PoiServiceImpl private constructor() : IPoiService {
    companion object {
        private val INSTANCE = PoiServiceImpl()

        @JvmStatic
        fun createIPoiServicebyMonsterPlugin(fromPlugin: Boolean): Any = INSTANCE
    }

    override fun isSupportPoiStickers(): Boolean = System.getProperty("poi.stickers") != "false"

    override fun getPoiBulletJsbList(providerFactory: ContextContainer): List<f> = emptyList()
}
