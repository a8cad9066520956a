/*
 * Resolves the app's version name through a chain of fallbacks and then starts gecko setup with it
 * once a server device id exists. If no settings have arrived yet, initialization is handed to a
 * PackageUpdateTask listener; otherwise it happens at once, and an update check follows in both
 * cases.
 */
package com.ss.android.ugc.aweme.requesttask.idle

import android.content.pm.PackageInfo
import android.text.TextUtils

import com.bytedance.common.utility.android.ManifestData
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.applog.TeaAgent
import com.ss.android.ugc.aweme.AppLandPageTracker
import com.ss.android.ugc.aweme.utils.GeckoUtils
import com.ss.android.ugc.aweme.utils.PackageUpdateTask
import com.ss.android.ugc.aweme.utils.settings.SettingsHolder

object VersionNameResolver : Runnable {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 163471).isSupported) {
            return;
        }
        // Falls back to the manifest and then to the package's version name.
        var versionName: String? = AppContextManager.getBussinessVersionName()
        if (versionName.isNullOrEmpty()) {
            val context = AppContextManager.getApplicationContext()
            if (null != context) {
                val versionNameManifest = try {
                    ManifestData.getString(
                        context,
                        "SS_VERSION_NAME"
                    )
                } catch (e: Throwable) {
                    // A failed manifest read keeps the current value, which is null or empty at
                    // this point.
                    versionName
                }
                versionName = versionNameManifest
                if (versionNameManifest.isNullOrEmpty()) {
                    versionName = try {
                        // Flags 0 request no extra package data; only versionName is read, and it
                        // may be null.
                        val packageInfo: PackageInfo? = context.packageManager.getPackageInfo(context.packageName, 0)
                        packageInfo?.versionName
                    } catch (e: Throwable) {
                        // On failure the empty manifest result is kept, so versionName can end up
                        // null or empty, as it also does when there is no application context.
                        versionNameManifest
                    }
                }
            }
        }

        // Without a server device id the whole gecko step is skipped.
        if (!TextUtils.isEmpty(TeaAgent.getServerDeviceId())) {
            if (!PatchProxy.proxy(arrayOf<Any?>(versionName), null, GeckoUtils.changeQuickRedirect, true, 199105).isSupported) {
                // Waits for the settings through a listener while none are loaded yet.
                if (SettingsHolder.instance.getGeckoTestConfig().isEmpty()) {
                    AppLandPageTracker.getSettingsManager().addSettingChangeListener(
                        PackageUpdateTask(
                            versionName
                        )
                    )
                } else {
                    GeckoUtils.initWithVersion(versionName)
                }
                // checkUpdate runs even when initialization is still waiting on the settings
                // listener.
                GeckoUtils.checkUpdate()
            }
        }
    }
}
