package com.bytedance.ies.bullet.core.kit

import com.bytedance.ies.bullet.core.params.UriProvider

/** What a Bullet page was opened with: the init provider whose parameters its URI filled. */
class BulletContext(private val initProvider: UriProvider?) {
    fun getInitProvider(): UriProvider? = initProvider
}
