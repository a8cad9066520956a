/*
 * Picks a view type per user. A user with a dynamicPatch gets a Lynx-backed bullet card, and every
 * other user gets a plain nickname row. A card binds its patch with its position and an empty
 * LogPbBean. A plain row opens the user's ad link when adInfo is present and the profile page
 * otherwise. Every bind reports to the load-more helper.
 */
package com.ss.android.ugc.aweme.discover.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.discover.lynx.LynxContainerView
import com.ss.android.ugc.aweme.discover.lynx.viewholder.SearchUserBulletViewHolder
import com.ss.android.ugc.aweme.discover.model.SearchUser
import com.ss.android.ugc.aweme.feed.model.LogPbBean
import com.ss.android.ugc.aweme.search.common.SearchConfig
import com.ss.android.ugc.aweme.search.model.SearchParams

/**
 * The user tab's rows: a user (nickname; a tap opens the profile, or the user's ad link), or the
 * user's Lynx card where the answer gives one.
 */
class SearchUserAdapter(searchParams: SearchParams?, keyword: String?, config: SearchConfig) :
    SearchBaseAdapter<SearchUser>(searchParams, keyword, config) {

    /**
     * These two type values must match the check in onCreateBasicViewHolder. Any type other than
     * TYPE_CARD falls through to a text row.
     */
    override fun getBasicItemViewType(position: Int): Int = if (mItems[position].dynamicPatch != null) TYPE_CARD else TYPE_USER

    override fun onCreateBasicViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_CARD) {
            // The parent is cast to RecyclerView, and the bind delegate is wired to the card's
            // LynxContainerView before the holder is returned.
            val holder = SearchUserBulletViewHolder.create(parent as RecyclerView, parent)
            holder.bulletDelegate = SearchUserBulletViewHolder.BindDelegate(holder, parent, holder.mItemView as LynxContainerView)
            return holder
        }
        return SearchUserViewHolder(textRow(parent).apply { textSize = 15f })
    }

    override fun onBindBasicViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val user = mItems[position]
        if (holder is SearchUserBulletViewHolder) {
            holder.bulletDelegate?.bindData(user.dynamicPatch, position, LogPbBean())
        } else if (holder is SearchUserViewHolder) {
            (holder.itemView as TextView).text = user.user?.nickname
            // bindAdLink installs its own click listener. The profile listener is set only when
            // the user has no ad info.
            if (user.adInfo != null) {
                holder.bindAdLink(user.adInfo)
            } else {
                holder.itemView.setOnClickListener { view ->
                    SmartRouter.buildRoute(view.context, "aweme://user/profile/" + user.user?.uid).withParam("enter_from", "search_result").open()
                }
            }
        }
        loadMoreHelper.onItemBound(position, basicItemCount)
    }

    companion object {
        private const val TYPE_USER = 1
        private const val TYPE_CARD = 2
    }
}
