/*
 * Decorates a JSONObject with the same user and entrance fields as the base params, plus the
 * challenge's cid as "tag_id" and the caller-given source string as "tag_source". Each call
 * overwrites any values already present under these keys.
 */
package com.ss.android.ugc.aweme.challenge.ui.select.params

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.model.Challenge
import com.ss.android.ugc.aweme.framework.services.IUserService
import com.ss.android.ugc.aweme.services.UserService
import org.json.JSONObject

class ChallengeEventParams(
    private val entranceType: String,
    private val challenge: Challenge,
    private val source: String
) :
    ((JSONObject) -> Unit) {
    companion object {
        // Robust hot-patch redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(jsonObject: JSONObject) {
        // A supported Robust proxy result means patched code ran instead, so no keys are written.
        if (PatchProxy.proxy(
                arrayOf<Any>(jsonObject),
                this,
                changeQuickRedirect,
                false,
                61311
            ).isSupported
        ) {
            return
        }
        jsonObject.put(
            "anchor_id",
            (UserService.createIUserServicebyMonsterPlugin(false) as IUserService?)?.currentUserID
        )
        jsonObject.put("entrance_type", entranceType)
        jsonObject.put("tag_id", challenge.cid)
        jsonObject.put("tag_source", source)
    }
}
