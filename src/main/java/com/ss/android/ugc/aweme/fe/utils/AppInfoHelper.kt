/*
 * Gathers seven app and device values into an ordered map, which can be narrowed to the field
 * names asked for.
 */
package com.ss.android.ugc.aweme.fe.utils

import android.os.Build
import com.bytedance.ies.ugc.appcontext.AppContextManager

/**
 * The app's info for web and Lynx pages; with a field list only those fields.
 */
object AppInfoHelper {
    @JvmStatic
    fun getAppInfo(fields: List<String>?): Map<String, String> {
        val context = AppContextManager.getApplicationContext()
        val pkg = context.packageManager.getPackageInfo(context.packageName, 0)
        val info = linkedMapOf(
            "appName" to context.applicationInfo.loadLabel(context.packageManager).toString(),
            "packageName" to context.packageName,
            "appVersion" to (pkg.versionName ?: ""),
            "versionCode" to pkg.longVersionCode.toString(),
            "os" to "android",
            "osVersion" to Build.VERSION.RELEASE.orEmpty(),
            "deviceModel" to Build.MODEL.orEmpty()
        )
        // A null list returns all seven values, and names not in the map are dropped. The order
        // follows the map, so [os, appName] gives appName then os, and an empty list gives an
        // empty map.
        return if (fields == null) info else info.filterKeys { it in fields }
    }
}
