package com.ss.android.ugc.aweme.commercialize.feed

import com.meituan.robust.ChangeQuickRedirect

/** The follow status of the ad star accounts that feed ads asked about, by sec uid. */
object FollowStateCache {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    @JvmField
    val followStatusMap = HashMap<String?, Int>()
}
