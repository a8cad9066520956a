/*
 * Shows the header row of the related-video list: the Aweme's description as the title, the
 * author's follower count followed by 粉丝, the author's avatar and name, and a follow button. The
 * constructor looks up the views once and builds an AvatarNameBinder and a FollowButtonController,
 * both tagged "long_video_detail_page" and given searchId. bind then refreshes the two text views
 * and forwards the same Aweme to both helpers, so one holder can be rebound to a different Aweme.
 */
package com.ss.android.ugc.aweme.longervideo.detail.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.SmartAvatarImageView
import com.ss.android.ugc.aweme.base.utils.UnitUtils
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.i18n.NumberFormatter
import com.ss.android.ugc.aweme.longervideo.feed.AvatarNameBinder
import com.ss.android.ugc.aweme.longervideo.feed.FollowButtonController

/**
 * 长视频详情页相关视频列表头布局ViewHolder
 *
 * 列表头展示：
 * - 标题
 * - 作者头像、昵称及粉丝数
 * - 关注按钮
 *
 * @param itemView 由上层调用处传入，布局为layout_longer_video_related_header.xml
 * @param searchId 搜索ID，传给头像和关注按钮
 */
class RelatedVideoListHeaderViewHolder(itemView: View, searchId: String) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.detail_related_video_list_title)
    val followNumberView: TextView = itemView.findViewById(R.id.detail_related_video_follow_number)
    val authorInfoBinder: AvatarNameBinder
    val followButtonPresenter: FollowButtonController

    fun bind(aweme: Aweme) {
        val isSupported = PatchProxy.proxy(arrayOf<Any>(aweme), this, ChangeQuickRedirect, false, 134119)
        if (isSupported.isSupported) {
            return
        }
        titleView.text = aweme.desc
        followNumberView.text = NumberFormatter.format(aweme.author.followerCount) + "粉丝"
        authorInfoBinder.bindAweme(aweme)
        followButtonPresenter.bindAweme(aweme)
    }

    companion object {
        @JvmField
        var ChangeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Runs after the property initializers above it; the avatar is sized at 40 dp converted to
     * pixels, and the btn_follow view is passed to the controller in three argument slots.
     */
    init {
        authorInfoBinder = AvatarNameBinder(itemView.context, itemView.findViewById<SmartAvatarImageView>(R.id.iv_avatar), itemView.findViewById<TextView>(R.id.tv_user_name), UnitUtils.dp2px(40.0), "long_video_detail_page", searchId)
        followButtonPresenter = FollowButtonController(itemView.context, itemView.findViewById<TextView>(R.id.btn_follow), itemView.findViewById<View>(R.id.btn_follow), "long_video_detail_page", searchId, itemView.findViewById<View>(R.id.btn_follow))
    }
}
