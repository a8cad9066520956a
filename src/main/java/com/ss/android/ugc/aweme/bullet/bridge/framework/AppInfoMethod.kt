/*
 * Answers the public "appInfo" bridge call with one JSON object. It takes a JsBridgeCallback from
 * the context container and passes it, with the caller's permissionGroup, to
 * AppInfoFieldsProvider.getSafeAppInfo. It copies the returned map into the result, adds code,
 * app_skin and appTheme, then reports success once.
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

class AppInfoMethod constructor(
    contextProviderFactory: ContextContainer
) : BaseBridgeMethod(contextProviderFactory) {

    override val name = "appInfo"

    override var access: Bridge.Access = Bridge.Access.PUBLIC

    override fun call(params: JSONObject, callback: BridgeCallback) {
        val result = JSONObject()
        // optString gives an empty string when permissionGroup is absent, so the provider never
        // gets null here.
        val permissionGroup = params.optString("permissionGroup")

        // 获取bridge上下文
        val jsBridgeCallback = contextProviderFactory.getInstance(JsBridgeCallback::class.java)
        val appInfo: Map<String, Any?> = AppInfoFieldsProvider.getSafeAppInfo(jsBridgeCallback, permissionGroup)

        // The fixed keys are written after this loop, so they overwrite any map entry named code,
        // app_skin or appTheme.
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
