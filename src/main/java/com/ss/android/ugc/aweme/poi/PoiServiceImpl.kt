package com.ss.android.ugc.aweme.poi

import com.ss.android.ugc.aweme.poi.service.IPoiService

/** The POI module's service: POI stickers show unless the setting poi.stickers is "false". */
class PoiServiceImpl private constructor() : IPoiService {
    companion object {
        private val INSTANCE = PoiServiceImpl()

        @JvmStatic
        fun createIPoiServicebyMonsterPlugin(fromPlugin: Boolean): Any = INSTANCE
    }

    override fun isSupportPoiStickers(): Boolean = System.getProperty("poi.stickers") != "false"
}
