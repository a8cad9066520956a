package com.bytedance.ies.ugc.appcontext

import android.content.Context
import com.ss.android.newmedia.NewMediaApplication

/** The app's context for code that has none at hand. */
object AppContextManager {
    val INSTANCE: AppContextInstance
        get() = AppContextInstance.INSTANCE

    @JvmStatic
    fun getApplicationContext(): Context = NewMediaApplication.getInst()

    /** The business version name: the package's version name ("" when it can't be read). */
    @JvmStatic
    fun getBussinessVersionName(): String = packageInfo()?.versionName ?: ""

    /** The app id that the maker's SDKs know the app by; none is assigned to this build. */
    @JvmStatic
    fun getAppId(): Int = 0

    /** The package's version code (0 when it can't be read). */
    @JvmStatic
    fun getUpdateVersionCode(): Int = packageInfo()?.versionCode ?: 0

    /** The channel that the build is published on: the manifest's UMENG_CHANNEL ("" when none). */
    @JvmStatic
    fun getChannel(): String = try {
        com.bytedance.common.utility.android.ManifestData.getString(getApplicationContext(), "UMENG_CHANNEL") ?: ""
    } catch (e: Exception) {
        ""
    }

    private fun packageInfo(): android.content.pm.PackageInfo? = try {
        getApplicationContext().let { it.packageManager.getPackageInfo(it.packageName, 0) }
    } catch (e: Exception) {
        null
    }
}
