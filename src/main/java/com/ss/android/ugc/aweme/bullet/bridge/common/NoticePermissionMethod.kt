/*
 * Answers whether NotificationManagerCompat reports notifications as enabled for the app, turning
 * the boolean into 1 or 0 under enabled.
 */
package com.ss.android.ugc.aweme.bullet.bridge.common

import androidx.core.app.NotificationManagerCompat
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONObject

/**
 * Whether the app may post notifications: enabled 1 or 0.
 */
class NoticePermissionMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "noticePermission"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val context = context ?: return iReturn.onFailure(0, "no context")
        // The setting is read on every call, so a change in system settings shows on the next
        // call.
        iReturn.onSuccess(JSONObject().put("enabled", if (NotificationManagerCompat.from(context).areNotificationsEnabled()) 1 else 0))
    }
}
