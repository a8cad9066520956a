package com.ss.android.ugc.aweme.poi.service

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.bridge.f

/** The POI module's service for other modules. */
interface IPoiService {
    /** Whether videos show their POI stickers. */
    fun isSupportPoiStickers(): Boolean

    /** The bridges that the POI module adds to every Bullet page. */
    fun getPoiBulletJsbList(providerFactory: ContextContainer): List<f>
}
