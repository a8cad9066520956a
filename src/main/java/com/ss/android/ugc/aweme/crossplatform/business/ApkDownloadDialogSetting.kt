/*
 * Provides the Boolean disableDownloadDialog, whose getter returns a patch proxy's result when one
 * is supported and otherwise returns a call made with this class, the key
 * "disable_download_dialog" and false.
 */
package com.ss.android.ugc.aweme.crossplatform.business

import com.bytedance.ies.abmock.annotations.Group
import com.bytedance.ies.abmock.settings.SettingsKey
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.JvmStatic

@SettingsKey
object ApkDownloadDialogSetting {
    @Group
    val DEFAULT = false

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    val disableDownloadDialog: Boolean
        get() {
            // Robust hotfix hook; a patch may replace the result
            val proxy = PatchProxy.proxy(arrayOf(), null, changeQuickRedirect, true, 80362)
            // When a patch handles index 80362, its result is cast to Boolean and the call below
            // is skipped.
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            return try {
                com.bytedance.ies.abmock.l.a().a(ApkDownloadDialogSetting::class.java, "disable_download_dialog", false)
            } catch (th: Throwable) {
                // Any Throwable from that call, errors included, yields false.
                false
            }
        }
}
