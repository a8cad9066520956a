package com.ss.android.ugc.aweme.shortvideo.util

import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.bytedance.router.SmartRouter

/** Opens a film or series (medium) page by its link. */
class MediumAnchorHelper private constructor() {
    companion object {
        @JvmStatic
        val instance: MediumAnchorHelper by lazy { MediumAnchorHelper() }
    }

    /** The medium detail page; callers add movie_id and enter_from. */
    fun getDetailUrl(): String = "aweme://medium_detail"

    fun openDetail(url: String) {
        SmartRouter.buildRoute(AppContextManager.getApplicationContext(), url).open()
    }
}
