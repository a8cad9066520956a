/*
 * Exposes the commerce Lynx schema configuration stored in the settings manager under the key
 * lynx_aweme, and substitutes a built-in default config when no usable value is available.
 */
package com.ss.android.ugc.aweme.commerce.sdk.setting

import com.bytedance.ies.abmock.SettingsManager
import com.bytedance.ies.abmock.annotations.Group
import com.bytedance.ies.abmock.settings.SettingsKey

@SettingsKey
object LynxAwemeSetting {
    private val defaultDelegate by lazy { LynxSchemaConfig() }

    @field:Group
    val lynxAwemeSchema: LynxSchemaConfig? = null
        get() = field

    val DEFAULT: LynxSchemaConfig
        get() {
            // Returns the same lazily built instance on every read, so all callers share it and a
            // change to any of its fields is seen everywhere.
            return defaultDelegate
        }

    // Falls back to the built-in defaults when the setting is missing or cannot be read.
    val lynx: LynxSchemaConfig
        get() {
            return try {
                SettingsManager.getInstance().getValue(LynxAwemeSetting::class.java, "lynx_aweme", LynxSchemaConfig::class.java) as LynxSchemaConfig
            } catch (t: Throwable) {
                null
            } ?: DEFAULT
        }
}
