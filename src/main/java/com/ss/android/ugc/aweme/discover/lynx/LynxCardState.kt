/*
 * Holds a list of Bullet container views, a name-keyed map of them, per-name counts and a total,
 * with no methods.
 */
package com.ss.android.ugc.aweme.discover.lynx

import com.bytedance.ies.bullet.ui.common.BulletContainerView

class LynxCardState {
    val bulletViews: MutableList<BulletContainerView> = ArrayList()
    private val viewsByName: MutableMap<String, MutableList<BulletContainerView>> = LinkedHashMap()
    val counts: MutableMap<String, Int> = LinkedHashMap()
    var count = 0

    companion object
}
