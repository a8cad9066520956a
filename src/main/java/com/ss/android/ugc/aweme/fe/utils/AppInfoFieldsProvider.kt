/*
 * Builds the app info map for JS bridge callers, limiting the fields for the PUBLIC permission
 * group to a configured list.
 */
package com.ss.android.ugc.aweme.fe.utils

import com.bytedance.ies.abmock.SettingsManager
import com.bytedance.ies.web.jsbridge.JsBridgeCallback
import com.bytedance.ies.web.permission.PermissionGroup
import kotlin.jvm.JvmStatic

object AppInfoFieldsProvider {

    /**
     * 获取安全环境下的app info
     * @param type 安全环境名称
     */
    @JvmStatic
    fun getSafeAppInfo(callback: JsBridgeCallback?, type: String?): Map<String, String> {
        var appinfoFields: List<String>? = null
        // For any other type, or a setting that is not an Array<String>, appinfoFields stays null
        // and null goes to getAppInfo.
        if (PermissionGroup.PUBLIC.toString() == type) {
            val setting = SettingsManager.getInstance().getValue(AppInfoSafeHostFieldsSetting::class.java, "aweme_appinfo_safehost_fields", Array<String>::class.java)
            if (setting is Array<String>) {
                appinfoFields = setting.toList()
            }
        }
        return AppInfoHelper.getAppInfo(appinfoFields)
    }
}
