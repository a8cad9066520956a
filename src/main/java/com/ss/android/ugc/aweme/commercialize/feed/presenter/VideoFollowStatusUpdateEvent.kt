/*
 * Carries a follow status as a JSON payload. Factory.create builds each instance. a() returns a
 * fixed name and b() returns the payload.
 */
package com.ss.android.ugc.aweme.commercialize.feed.presenter

import com.bytedance.ies.bullet.core.kit.bridge.k
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import org.json.JSONObject

class VideoFollowStatusUpdateEvent(private val data: Any? = null) : k {
    companion object Factory {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        /**
         * Wraps the status in a one-key JSON object; e.g. create(1) yields {"follow_status":1}. A
         * patched call returns the patch's instance instead.
         */
        fun create(followStatus: Int): VideoFollowStatusUpdateEvent {
            val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(followStatus), this, patchRedirect, false, 72953);
            if (patchResult.isSupported) {
                return patchResult.result as VideoFollowStatusUpdateEvent
            }
            val jsonObject = JSONObject()
            jsonObject.put("follow_status", followStatus)
            return VideoFollowStatusUpdateEvent(jsonObject)
        }
    }


    override fun a(): String {
        return "videoFollowStatusUpdate"
    }

    /**
     * Returns the JSONObject from create, or null when constructed with the default argument.
     */
    override fun b(): Any? {
        return data
    }
}
