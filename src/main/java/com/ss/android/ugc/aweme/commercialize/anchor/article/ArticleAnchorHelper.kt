package com.ss.android.ugc.aweme.commercialize.anchor.article

import android.app.Activity
import com.bytedance.router.SmartRouter

/** Opens an article anchor's page. */
object ArticleAnchorHelper {
    /** The page of the anchor's scheme; nothing opens without one. */
    @JvmStatic
    fun openArticle(activity: Activity, scheme: String?) {
        if (!scheme.isNullOrEmpty()) {
            SmartRouter.buildRoute(activity, scheme).open()
        }
    }
}
