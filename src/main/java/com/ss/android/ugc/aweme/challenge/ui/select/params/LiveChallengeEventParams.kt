/*
 * Builds the same JSON fields as the challenge params, but takes the challenge from a
 * LiveChallenge and derives "tag_source" from its self-defined flag instead of a caller-supplied
 * string.
 */
package com.ss.android.ugc.aweme.challenge.ui.select.params

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.challenge.model.LiveChallenge
import com.ss.android.ugc.aweme.framework.services.IUserService
import com.ss.android.ugc.aweme.services.UserService
import org.json.JSONObject

class LiveChallengeEventParams(private val entranceType: String, private val liveChallenge: LiveChallenge) :
    ((JSONObject) -> Unit) {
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
                61312
            ).isSupported
        ) {
            return
        }
        // "anchor_id" is dropped from the object when no current user ID is available, because put
        // removes a key for a null value.
        jsonObject.put(
            "anchor_id",
            (UserService.createIUserServicebyMonsterPlugin(false) as IUserService?)?.currentUserID
        )
        jsonObject.put("entrance_type", entranceType)
        jsonObject.put("tag_id", liveChallenge.challenge.cid)
        // For example, isSelfDef true writes "self_defined" and false writes "search"; no other
        // value is possible here.
        jsonObject.put("tag_source", if (liveChallenge.isSelfDef) "self_defined" else "search")
    }
}
