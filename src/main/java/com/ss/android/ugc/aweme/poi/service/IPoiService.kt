package com.ss.android.ugc.aweme.poi.service

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.bridge.f

/** The POI module's service: the bridges that it adds to every Bullet page. */
interface IPoiService {
    fun getPoiBulletJsbList(providerFactory: ContextContainer): List<f>
}
