package com.ss.android.ugc.aweme.setting

import android.content.Context
import android.content.SharedPreferences
import com.bytedance.ies.ugc.appcontext.AppContextManager

/**
 * The test lanes that requests are sent to: a BOE lane (the offline test environment, with the
 * hosts and paths that bypass it) or a PPE lane (the pre-release environment). Kept in the
 * preferences "lane_settings"; the app reads them at its next start.
 */
object LaneSettings {
    /** The PPE lane; "" when PPE is off. */
    @JvmField
    var ppeLane: String = prefs().getString("ppe_lane", "") ?: ""

    private fun prefs(): SharedPreferences =
        AppContextManager.getApplicationContext().getSharedPreferences("lane_settings", Context.MODE_PRIVATE)

    @JvmStatic
    fun getBoeLane(): String = prefs().getString("boe_lane", "") ?: ""

    fun setBoeLane(lane: String) = prefs().edit().putString("boe_lane", lane).apply()

    @JvmStatic
    fun isBoeEnabled(): Boolean = prefs().getBoolean("boe_enabled", false)

    fun setBoeEnabled(enabled: Boolean) = prefs().edit().putBoolean("boe_enabled", enabled).apply()

    /** Sets the PPE lane; an empty lane turns PPE off. */
    fun updatePpe(lane: String?) {
        ppeLane = lane ?: ""
        prefs().edit().putString("ppe_lane", ppeLane).apply()
    }

    @JvmStatic
    fun isPpeEnabled(): Boolean = ppeLane.isNotEmpty()

    /** Whether a test lane (BOE or PPE) is on. */
    @JvmStatic
    fun isFeatureEnabled(): Boolean = isBoeEnabled() || isPpeEnabled()

    /** Comma-separated hosts (or paths) whose requests skip the BOE lane. */
    @JvmStatic
    fun getBoeBypass(kind: String): String = prefs().getString("boe_bypass_$kind", "") ?: ""

    @JvmStatic
    fun setBoeBypass(kind: String, value: String) = prefs().edit().putString("boe_bypass_$kind", value).apply()
}
