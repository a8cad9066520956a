/*
 * Exposes one grouped settings value, VALUE, which defaults to 3.
 */
package com.ss.android.ugc.aweme.moments.settings

import com.bytedance.ies.abmock.annotations.Group
import com.bytedance.ies.abmock.settings.SettingsKey

/**
 * 微头条线程池个数
 */
@SettingsKey
object MomentsThreadCount {

    @Group
    val VALUE = 3

}
