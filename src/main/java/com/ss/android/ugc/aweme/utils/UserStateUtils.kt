package com.ss.android.ugc.aweme.utils

import com.ss.android.ugc.aweme.profile.model.User

/** What a viewer may do. */
object UserStateUtils {
    /** A known viewer who is not blocked may interact with a video's stickers. */
    @JvmStatic
    fun canInteract(user: User?): Boolean = user != null && !user.isBlock()
}
