/*
 * Lists the groups of the miniapp_orignal experiment key; Group(true) marks DEFAULT, value 0, as
 * the default group.
 */
package com.ss.android.ugc.aweme.miniapp.ab

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

@ABKey(value = "miniapp_orignal")
object MiniappOriginalAB {
    @Group
    const val ANIMATION = 3
    @Group
    const val ORIGINAL = 1
    @Group
    const val PART_ORIGINAL = 2
    @Group(true)
    const val DEFAULT = 0
}
