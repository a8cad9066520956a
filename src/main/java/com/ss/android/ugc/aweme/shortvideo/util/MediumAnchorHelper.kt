package com.ss.android.ugc.aweme.shortvideo.util

import android.app.Activity
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.commercialize.anchor.AnchorType
import com.ss.android.ugc.aweme.miniapp.anchor.AnchorLinks

/** Opens a film or series (medium) page by its link. */
class MediumAnchorHelper private constructor() {
    companion object {
        @JvmStatic
        val instance: MediumAnchorHelper by lazy { MediumAnchorHelper() }

        /** The film and series (medium) anchor picker, for its result. */
        @JvmStatic
        fun openMedium(activity: Activity) = AnchorLinks.openLink(activity, AnchorType.MEDIUM)
    }

    /** The medium detail page; callers add movie_id and enter_from. */
    fun getDetailUrl(): String = "aweme://medium_detail"

    fun openDetail(url: String) {
        SmartRouter.buildRoute(AppContextManager.getApplicationContext(), url).open()
    }
}
