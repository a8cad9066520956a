/*
 * Grants every whitelist API query and decides domain checks, letting "appids" through when the
 * app's meta info is white and otherwise asking PermissionHelper.
 */
package com.bytedance.bdp.appbase.service.permission

import com.bytedance.bdp.appbase.BaseAppContext
import com.bytedance.bdp.appbase.base.permission.PermissionHelper

public class AppPermissionService(context:BaseAppContext) : AbsPermissionService(context) {
    override fun hasWhiteListApiPermission(apiName: String?): Boolean {
        return true
    }

    override fun isSafeDomain(type: String, url: String): Boolean {
        when(type) {
            "appids" -> {
                // Null meta info throws here rather than falling back to PermissionHelper.
                if (context.appInfo.metaInfo?.isWhite ?: throw NullPointerException()) {
                    return true
                }
            }
        }
        return PermissionHelper.isSafeDomain(context.appInfo, type, url)
    }
}
