/*
 * Declares two string properties for the DouPlus monitor, a failure-monitor URL and an enter-from
 * value, keyed by dou_plus_* names, and appends them to the inherited property list so both are
 * exposed alongside it.
 */
package com.ss.android.ugc.aweme.bullet.module.douplus

import com.bytedance.ies.bullet.core.h.f
import com.bytedance.ies.bullet.core.h.p
import com.bytedance.ies.bullet.core.h.r
import com.ss.android.ugc.aweme.bullet.module.base.BaseBulletModuleProperties

class DouPlusMonitorProperties : BaseBulletModuleProperties() {
    companion object Companion

    val failMonitorUrl: f<String> = p("dou_plus_fail_monitor_url", r.f())
    val pageEnterFrom: f<String> = p("dou_plus_page_enter_from", r.f())

    override fun getProperties(): List<f<*>> {
        return super.getProperties() + listOf(
            failMonitorUrl, pageEnterFrom
        )
    }
}
