/*
 * Permission needs of an API: a whitelist flag, app permissions as int codes and system
 * permissions as strings, each split into depend and runtime sets; DEFAULT is not whitelisted with
 * every array null.
 */
package com.bytedance.bdp.appbase.service.protocol.api.entity

class PermissionInfoEntity(
        val isWhitelistApi: Boolean,
        val dependAppPermissions: IntArray?,
        val dependSystemPermissions: Array<String>?,
        val runtimeAppPermissions: IntArray?,
        val runtimeSystemPermissions: Array<String>?
) {
    companion object {
            @JvmField
            val DEFAULT = PermissionInfoEntity(
                isWhitelistApi = false,
                dependAppPermissions = null,
                dependSystemPermissions = null,
                runtimeAppPermissions = null,
                runtimeSystemPermissions = null
            )
    }
}
