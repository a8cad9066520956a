/*
 * Binds a video's author into an avatar and a name view, and opens the author's profile when
 * either is tapped. openProfile reads the aweme that bindAweme stored, so a tap before any bind
 * does nothing.
 */
package com.ss.android.ugc.aweme.longervideo.feed

import android.content.Context
import android.view.View
import android.widget.TextView
import com.bytedance.lighten.options.ImageLoader
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.base.ui.SmartAvatarImageView
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.profile.ui.UserProfileActivity

/**
 * Shows a video's author: the avatar (avatarSize px) and the nickname; a tap on either opens the
 * author's profile and logs enter_personal_detail with the page's event type and search id.
 */
class AvatarNameBinder(
    private val context: Context,
    private val avatarView: SmartAvatarImageView,
    private val nameView: TextView,
    private val avatarSize: Int,
    private val eventType: String,
    private val searchId: String
) {
    private var aweme: Aweme? = null

    init {
        // One listener, set once, serves both views. It reads aweme at click time, so a rebind
        // needs no new listener.
        val openProfile = View.OnClickListener { openProfile() }
        avatarView.setOnClickListener(openProfile)
        nameView.setOnClickListener(openProfile)
    }

    fun bindAweme(aweme: Aweme) {
        this.aweme = aweme
        val author = aweme.author
        nameView.text = author?.nickname
        // Uses the first non-empty URL; for example, ["", "b"] gives "b". With none, the
        // controller is cleared so a reused view drops the previous avatar.
        val avatar = author?.avatarThumb?.urlList?.firstOrNull { !it.isNullOrEmpty() }
        if (avatar != null) {
            // Only existing layout params are resized; a view with none keeps its size.
            avatarView.layoutParams?.let { it.width = avatarSize; it.height = avatarSize }
            ImageLoader.load(avatar).into(avatarView).callerId("AvatarNameBinder").display()
        } else {
            avatarView.controller = null
        }
    }

    private fun openProfile() {
        // With no bound video or no author, a tap neither logs nor opens a profile.
        val author = aweme?.author ?: return
        EventLogger.onEvent("enter_personal_detail", EventBuilder.newBuilder()
            .appendParam("enter_from", eventType)
            .appendParam("group_id", aweme?.aid)
            .appendParam("to_user_id", author.uid)
            .appendParam("search_id", searchId)
            .params)
        UserProfileActivity.launch(context, author.uid, author.secUid)
    }
}
