/*
 * Looks up a video by aweme_id through the app's aweme service and answers with three of its
 * fields; without an id, no lookup happens.
 */
package com.ss.android.ugc.aweme.bullet.bridge.commerce

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.awemeservice.AwemeService
import com.ss.android.ugc.aweme.awemeservice.api.IAwemeService
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONObject

/**
 * Gives the page a video of the feed ({aweme_id}) that the app holds: its id, description and
 * author.
 */
class FetchFeedsAwemeDataMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "fetchFeedsAwemeData"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val id = params.optString("aweme_id")
        if (id.isEmpty()) return iReturn.onFailure(0, "no aweme_id")
        // An id that the service does not know fails the call with code 0.
        val aweme = (AwemeService.getService(false) as IAwemeService).getAwemeById(id) ?: return iReturn.onFailure(0, "no such video")
        // A null desc, or a missing author, drops that key from the answer, because put with a
        // null value removes the key.
        iReturn.onSuccess(JSONObject().put("aweme_id", aweme.aid).put("desc", aweme.desc).put("author_id", aweme.author?.uid))
    }
}
