package com.ss.android.ugc.aweme.discover.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.profile.model.User

/** The avatars of the users who take part in an operation, side by side, at most MAX_USERS. */
class RelatedUserLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /** Shows the users' avatars and returns the width, in pixels, that they take. */
    fun bindUsers(users: List<User>): Int {
        removeAllViews()
        val size = UIUtils.dip2Px(context, AVATAR_DP).toInt()
        val shown = users.take(MAX_USERS)
        for (user in shown) {
            val avatar = RemoteImageView(context)
            addView(avatar, LayoutParams(size, size))
            ImageLoader.bindImage(avatar, user.avatarThumb)
        }
        return size * shown.size
    }

    companion object {
        const val MAX_USERS = 3
        const val AVATAR_DP = 20f
    }
}
