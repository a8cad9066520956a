/*
 * Process-wide singleton holding Bullet setup state: every var starts null, so readers must handle
 * the unset case, while the list and the map are fixed instances that start empty and are filled
 * in place. Nothing here synchronizes access.
 */
package com.bytedance.android.ec.bullet.config

import android.app.Application
import com.bytedance.ies.bullet.core.c.a_2
import com.bytedance.ies.bullet.core.kit.f
import com.bytedance.ies.bullet.core.context.b
import com.bytedance.ies.bullet.core.monitor.d
import com.bytedance.ies.bullet.core.monitor.e

/**
 * 全局单例
 */
object BulletGlobals {

    /**
     * A nullable Boolean gives three states: null until assigned, then true or false.
     */
    var initialized: Boolean? = null

    var bulletConfig: a_2? = null

    var monitor: d? = null

    var monitorListener: e? = null

    var loaderFactory: f? = null

    val globalSettingsBundles: MutableList<Any> = mutableListOf()

    var packageBundle: Any? = null

    val parameters: MutableMap<String, Any> = mutableMapOf()

    var pluginsProvider: ((b) -> List<com.bytedance.ies.bullet.core.e.a.f>)? = null

    var defaultPluginsProvider: ((b) -> com.bytedance.ies.bullet.provider.b)? = null

    var settingsManager: com.bytedance.ies.bullet.core.a.a_2? = null

    var debug: Boolean? = null

    var sessionManager: com.bytedance.ies.bullet.core.f.d? = null

    var bulletDelegate: com.bytedance.ies.bullet.a.d? = null

    var application: Application? = null
}
