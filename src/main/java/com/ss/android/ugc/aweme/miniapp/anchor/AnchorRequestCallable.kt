package com.ss.android.ugc.aweme.miniapp.anchor

import com.ss.android.ugc.aweme.commercialize.anchor.AnchorStruct
import java.util.concurrent.Callable

/** Loads the recommended anchors of a request (run in the background). */
class AnchorRequestCallable(private val requestId: String) : Callable<List<AnchorStruct>> {
    override fun call(): List<AnchorStruct> = AnchorApi.fetchRecommendAnchors(requestId)
}
