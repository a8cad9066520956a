/*
 * Answers the public "getAppInfo" bridge call with the same fields as appInfo. The result holds
 * the app info that the provider returns for the caller's permissionGroup, plus code 1, app_skin
 * and appTheme. It is sent once through the callback.
 */
package com.ss.android.ugc.aweme.bullet.bridge.framework

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.bridge.Bridge
import com.bytedance.ies.web.jsbridge.JsBridgeCallback
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import com.ss.android.ugc.aweme.crossplatform.AppSkinHelper
import com.ss.android.ugc.aweme.fe.utils.AppInfoFieldsProvider
import com.ss.android.ugc.aweme.setting.ThemeSettings
import org.json.JSONObject

class GetAppInfoMethod constructor(
    contextProviderFactory: ContextContainer
) : BaseBridgeMethod(contextProviderFactory) {

    override val name = "getAppInfo"

    override var access: Bridge.Access = Bridge.Access.PUBLIC

    override fun call(params: JSONObject, callback: BridgeCallback) {
        val result = JSONObject()
        // optString turns an absent permissionGroup into an empty string.
        val permissionGroup = params.optString("permissionGroup")

        val jsBridgeCallback = contextProviderFactory.getInstance(JsBridgeCallback::class.java)
        val appInfo: Map<String, Any?> = AppInfoFieldsProvider.getSafeAppInfo(jsBridgeCallback, permissionGroup)
        // Map entries are copied first, so the three fixed keys written afterwards replace any
        // entries with the same name.
        for ((key, value) in appInfo) {
            result.put(key, value)
        }
        // 返回 code=1
        result.put("code", 1)
        result.put("app_skin", AppSkinHelper.getAppSkin())
        result.put("appTheme", ThemeSettings.getAppTheme())
        callback.onSuccess(result)
    }

    companion object
}
