/*
 * Holds a user search result rendered in a LynxContainerView. create always supplies a new
 * container built from the parent's context, so the item view is a LynxContainerView.
 * bulletDelegate starts null. BindDelegate is a SearchBulletDelegate variant whose shouldIntercept
 * returns false and whose report parameters gain the current user id.
 */
package com.ss.android.ugc.aweme.discover.lynx.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.discover.adapter.AbsSearchViewHolder
import com.ss.android.ugc.aweme.discover.lynx.LynxContainerView
import com.ss.android.ugc.aweme.discover.lynx.delegate.SearchBulletDelegate
import org.json.JSONObject

class SearchUserBulletViewHolder(
    @JvmField val recyclerView: RecyclerView,
    @JvmField val mItemView: View
) : AbsSearchViewHolder(mItemView) {

    @JvmField
    var bulletDelegate: SearchBulletDelegate? = null

    companion object {
        @JvmStatic
        fun create(recyclerView: RecyclerView, parent: ViewGroup): SearchUserBulletViewHolder {
            val bulletContainer = LynxContainerView(parent.context)

            return SearchUserBulletViewHolder(recyclerView, bulletContainer)
        }
    }

    class BindDelegate(
        private val holder: SearchUserBulletViewHolder, recyclerView: RecyclerView,
        container: LynxContainerView,
    ) : SearchBulletDelegate(recyclerView, container) {

        override fun shouldIntercept(): Boolean {
            return false
        }

        override fun getReportParams(): JSONObject {
            // Builds on the base parameters instead of replacing them, so the base keys stay and
            // JSONObject.put overwrites any existing currentUid entry.
            val params = super.getReportParams()
            val service = AccountProxyService.userService()
            params.put("currentUid", service.curUserId)
            return params
        }
    }
}
