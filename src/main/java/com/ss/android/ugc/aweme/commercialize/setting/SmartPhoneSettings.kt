/*
 * Reads two string keys from the "smart_phone_setting" settings entry. Each getter first offers
 * the call to PatchProxy with its own method id and returns the patch result when it is supported.
 * Otherwise it fetches the entry from SettingsManager, and a missing, mistyped or failing read
 * becomes an empty string.
 */
package com.ss.android.ugc.aweme.commercialize.setting

import com.bytedance.ies.abmock.SettingsManager
import com.bytedance.ies.abmock.annotations.Group
import com.bytedance.ies.abmock.settings.SettingsKey
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@SettingsKey
object SmartPhoneSettings {

    @JvmStatic
    fun getAcSmartPhoneKey(): String {
        val patchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            null,
            changeQuickRedirect,
            true,
            75040
        )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as String
        } else try {
            val value = SettingsManager.getInstance().getValue(SmartPhoneSettings::class.java, "smart_phone_setting", SmartPhoneSetting::class.java)
                    // A null or non-SmartPhoneSetting value returns "" straight from the function.
                    as? SmartPhoneSetting ?: return ""
            value.getAcSmartPhoneKey() ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun getSeSmartPhoneKey(): String {
        val patchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            null,
            changeQuickRedirect,
            true,
            75039
        )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as String
        } else try {
            val value = SettingsManager.getInstance().getValue(SmartPhoneSettings::class.java, "smart_phone_setting", SmartPhoneSetting::class.java)
                    as? SmartPhoneSetting ?: return ""
            value.getSeSmartPhoneKey() ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Exposed only through getVALUE; neither getter reads it, since both query SettingsManager on
     * every call.
     */
    @Group
    private var VALUE: SmartPhoneSetting? = null

    fun getVALUE(): SmartPhoneSetting? {
        return VALUE
    }

    /**
     * Passed to PatchProxy.proxy by both getters; it starts as null.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
