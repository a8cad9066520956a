package com.ss.android.ugc.aweme.bullet.module.ad

import com.bytedance.ies.bullet.core.params.UriProvider

/** The ad Lynx page's init parameters: whether the page runs the event lab (its ad event reports). */
class AdLynxInitProvider : UriProvider() {
    val isEventLabActive = param("is_event_lab_active", Boolean::class.javaObjectType)
}
