package com.ss.android.ugc.aweme.anchor

import android.content.Context
import com.bytedance.router.SmartRouter

/** Opens the anchor picker. */
object AnchorRouter {
    @JvmStatic
    fun openAnchor(context: Context) {
        SmartRouter.buildRoute(context, "aweme://anchor").open()
    }
}
