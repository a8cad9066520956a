/*
 * Answers whether the package manager knows a package name, as 1 or 0. isInstalled holds the check
 * and is public, so subclasses and other code can reuse it.
 */
package com.ss.android.ugc.aweme.bullet.bridge.common

import android.content.Context
import android.content.pm.PackageManager
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONObject

/**
 * Whether an app is installed ({pkg_name}): installed 1 or 0.
 */
open class IsAppInstalledMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name: String = "isAppInstalled"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val context = context ?: return iReturn.onFailure(0, "no context")
        val name = params.optString("pkg_name")
        if (name.isEmpty()) return iReturn.onFailure(0, "no pkg_name")
        iReturn.onSuccess(JSONObject().put("installed", if (isInstalled(context, name)) 1 else 0))
    }

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, which becomes false;
     * flags 0 ask for no extra details.
     */
    fun isInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
