/*
 * Contract every plugin meets: an identifying key, plus an init hook that does nothing unless
 * overridden.
 */
package com.bytedance.bdp.plugin.base

import android.app.Application

interface Plugin {
    fun init(app: Application) {}
    fun getKey(): PluginKey
}
