/*
 * Adds the current user's ID as "anchor_id" and the constructor's entrance type as "entrance_type"
 * to a caller-supplied JSONObject, acting as a (JSONObject) -> Unit callback.
 */
package com.ss.android.ugc.aweme.challenge.ui.select.params

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.framework.services.IUserService
import com.ss.android.ugc.aweme.services.UserService
import org.json.JSONObject

class BaseEventParams(private val entranceType: String) : ((JSONObject) -> Unit) {
    companion object {
        // Robust hot-patch redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(jsonObject: JSONObject) {
        if (PatchProxy.proxy(
                arrayOf<Any>(jsonObject),
                this,
                changeQuickRedirect,
                false,
                61310
            ).isSupported
        ) {
            return
        }
        // A null user service or a null currentUserID makes put remove "anchor_id" rather than
        // store a null value.
        jsonObject.put(
            "anchor_id",
            (UserService.createIUserServicebyMonsterPlugin(false) as IUserService?)?.currentUserID
        )
        jsonObject.put("entrance_type", entranceType)
    }
}
