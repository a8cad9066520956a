/*
 * Shows a search user's collection list (mixStructList) as a horizontal row of cards. The holder
 * wraps a given view and finds collection_list_view. It gives that list a horizontal
 * WrapLinearLayoutManager, a RelatedCollectionAdapter and one CollectionCardItemDecoration. bind
 * then swaps the adapter's items for the user's list, and hasMixStructs tells callers whether a
 * user has any collections to show.
 */
package com.ss.android.ugc.aweme.discover.alading

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.card.AladingCard
import com.ss.android.ugc.aweme.commercialize.model.AdData
import com.ss.android.ugc.aweme.discover.model.SearchUser
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder
import com.ss.android.ugc.aweme.views.WrapLinearLayoutManager

class SearchRelatedCollectionCardViewHolder(itemView: View, searchUser: SearchUser) : RecyclerView.ViewHolder(itemView), AladingCard {
    lateinit var searchUser: SearchUser
    private val collectionListView: RecyclerView
    private val adapter: RelatedCollectionAdapter

    override fun bind(searchUser: SearchUser?, adData: AdData?, mobParamBuilder: SearchParamBuilder) {
        if (PatchProxy.proxy(arrayOf<Any?>(searchUser, adData, mobParamBuilder), this, SearchRelatedCollectionCardViewHolder.Companion.patchRedirect, false, 83873)!!.isSupported) {
            return
        }
        // 用新的合集列表刷新适配器
        if (!PatchProxy.proxy(arrayOf<Any?>(searchUser), adapter, RelatedCollectionAdapter.patchRedirect, false, 83763)!!.isSupported) {
            adapter.searchUser = searchUser
            adapter.items.clear()
            if (searchUser != null && !searchUser.mixStructList.isNullOrEmpty()) {
                adapter.items.addAll(searchUser.mixStructList)
            }
            adapter.notifyDataSetChanged()
        }
    }


    override fun hasMixStructs(user: SearchUser?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(user), this, SearchRelatedCollectionCardViewHolder.Companion.patchRedirect, false, 83871)!!
        // True when the user has at least one collection; a null user gives false, because
        // isNullOrEmpty treats null as empty.
        return if (result.isSupported) result.result as Boolean else !user?.mixStructList.isNullOrEmpty()
    }

    companion object Companion {

        /**
         * The given view itself becomes the item view; nothing is inflated here.
         */
        @JvmStatic
        fun create(parent: View, user: SearchUser): SearchRelatedCollectionCardViewHolder {
            val result = PatchProxy.proxy(arrayOf<Any>(parent, user), this, SearchRelatedCollectionCardViewHolder.Companion.patchRedirect, false, 83870)!!
            return if (result.isSupported) result.result as SearchRelatedCollectionCardViewHolder else SearchRelatedCollectionCardViewHolder(parent, user)
        }

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    init {
        this.searchUser = searchUser
        collectionListView = itemView.findViewById(R.id.collection_list_view)
        collectionListView.layoutManager = WrapLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        adapter = RelatedCollectionAdapter()
        collectionListView.adapter = adapter
        // Adds the spacing only when the list has no decoration yet, so building another holder on
        // the same view does not stack a second one.
        if (collectionListView.getItemDecorationCount() == 0) {
            collectionListView.addItemDecoration(CollectionCardItemDecoration())
        }
    }
}
