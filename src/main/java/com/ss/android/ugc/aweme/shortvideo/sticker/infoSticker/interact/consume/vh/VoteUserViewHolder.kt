/*
 * Holds the avatar and name views for one row of a voter list, and offers two click listeners that
 * open a user's profile. Each listener stores the holder and the user when it is created. On click
 * it records the click with ClickAgent, then launches UserProfileActivity with the context of the
 * holder's item view and the user's uid and secUid.
 */
package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.vh

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.CircleImageView
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.profile.ui.UserProfileActivity

class VoteUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Looked up once, in the constructor. If the layout lacks R.id.iv_head, the null result fails
     * the non-null property. A view of a different type fails the cast.
     */
    @JvmField
    val avatarView: CircleImageView = itemView.findViewById<CircleImageView>(R.id.iv_head)
    @JvmField
    val nameView: DmtTextView = itemView.findViewById<DmtTextView>(R.id.tv_name)
    /**
     * The user is fixed when the listener is built, so a recycled holder needs a new listener to
     * open a different profile.
     */
    class ProfileClickListener(private val holder: VoteUserViewHolder, private val user: User) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(v), this, VoteUserViewHolder.ProfileClickListener.changeQuickRedirect, false, 179379).isSupported) {
                return
            }
            ClickAgent.onClick(v)
            // The context is read from the holder when the click happens, not when the listener is
            // built.
            UserProfileActivity.launch(holder.itemView.context, user.uid, user.secUid)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }


    /**
     * Behaves the same as ProfileClickListener. Only its redirect field and patch check are
     * separate.
     */
    class ProfileNavListener(private val holder: VoteUserViewHolder, private val user: User) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(v), this, VoteUserViewHolder.ProfileNavListener.changeQuickRedirect, false, 179380).isSupported) {
                return
            }
            ClickAgent.onClick(v)
            UserProfileActivity.launch(holder.itemView.context, user.uid, user.secUid)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
