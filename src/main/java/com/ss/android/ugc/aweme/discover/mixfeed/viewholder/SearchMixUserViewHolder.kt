/*
 * Binds a user row of the mixed feed: the names of all its users, and one tap action taken from
 * the first user, either that user's ad link or their profile page.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.discover.adapter.SearchUserViewHolder
import com.ss.android.ugc.aweme.discover.adapter.textRow
import com.ss.android.ugc.aweme.discover.model.SearchMixUserData
import com.ss.android.ugc.aweme.search.model.SearchParams

/**
 * A mixed feed's user row: the users' names; a tap opens the first user's profile, or the user's
 * ad link when it carries one.
 */
class SearchMixUserViewHolder(itemView: TextView, private val nearby: Boolean) : SearchUserViewHolder(itemView) {
    fun bind(data: SearchMixUserData, searchParam: SearchParams?, viewMore: Boolean) {
        val users = data.users.orEmpty()
        (itemView as TextView).text = users.joinToString(", ") { it.user?.nickname ?: "" }
        val first = users.firstOrNull()
        if (first?.adInfo != null) {
            bindAdLink(first.adInfo)
            return
        }
        // The uid is read at tap time; with no first user or no uid the tap does nothing. The
        // enter_from value tells the nearby feed from the general one.
        itemView.setOnClickListener { view ->
            val uid = first?.user?.uid ?: return@setOnClickListener
            SmartRouter.buildRoute(view.context, "aweme://user/profile/$uid")
                .withParam("enter_from", if (nearby) "homepage_fresh_search" else "general_search")
                .withParam("search_keyword", searchParam?.keyword ?: "")
                .open()
        }
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup?, nearby: Boolean) = SearchMixUserViewHolder(textRow(parent!!), nearby)
    }
}
