/*
 * Writes raw values into the settings shared preferences and reads them back through the smart
 * phone and ad rank readers. The tests rely on the preferences starting empty, and commit() writes
 * synchronously, so the next read sees the new value. Each reader returns its fallback when the
 * value is missing, is not a JSON object, or does not parse: an empty key, or the shared DISABLED
 * config.
 */
package com.ss.android.ugc.aweme.commercialize

import android.content.Context
import com.ss.android.ugc.aweme.commercialize.model.AdRankConfig
import com.ss.android.ugc.aweme.commercialize.setting.SmartPhoneSettings
import com.ss.android.ugc.aweme.commercialize.settings.AwemeAdRankSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The ad settings read from the app's settings, and their fallbacks when unset or malformed. */
@RunWith(RobolectricTestRunner::class)
class AdSettingsTest {
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)

    @Test
    fun smartPhoneKeysComeFromTheSettingAndAreEmptyWithoutIt() {
        assertEquals("", SmartPhoneSettings.getAcSmartPhoneKey())
        prefs.edit().putString("smart_phone_setting", """{"ac_smart_phone_key":"ac1"}""").commit()
        assertEquals("ac1", SmartPhoneSettings.getAcSmartPhoneKey())
        assertEquals("", SmartPhoneSettings.getSeSmartPhoneKey())
        // A JSON array is not an object, so the key falls back to empty.
        prefs.edit().putString("smart_phone_setting", "[1]").commit()
        assertEquals("", SmartPhoneSettings.getAcSmartPhoneKey())
    }

    @Test
    fun adRankFallsBackToDisabledWhenUnsetOrMalformed() {
        assertSame(AdRankConfig.DISABLED, AwemeAdRankSettings.get())
        prefs.edit().putString("aweme_ad_rank_settings", "not json [").commit()
        assertSame(AdRankConfig.DISABLED, AwemeAdRankSettings.get())
        prefs.edit().putString("aweme_ad_rank_settings", "{}").commit()
        // An empty object parses into a new config instance, distinct from DISABLED.
        assertNotSame(AdRankConfig.DISABLED, AwemeAdRankSettings.get())
    }
}
