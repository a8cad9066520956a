/*
 * Looks up the comment ad dependency once, when the object initialises; it is null if the ad
 * service cannot be created.
 */
package com.ss.android.ugc.aweme.ad.comment.depend

import com.ss.android.ugc.aweme.commercialize_x.service.CommercializeAdServiceImpl

internal object AdDependencyHolder {

    @JvmStatic
    val depend: CommentAdDepend? = CommercializeAdServiceImpl
        .createICommercializeAdServicebyMonsterPlugin(false)
        ?.getDepend(5) as CommentAdDepend?
}
