/*
 * Feeds search suggestions to a RecyclerView, choosing one of three holder layouts per entry from
 * its richSugType and binding each through SugBinder. Callers fill sugList, keyword and
 * searchCallback; the adapter reads them on each count, type and bind request. Each override first
 * asks PatchProxy whether a patch handles the call. For new holders it runs each holder's own
 * patch hooks before inflating the matching layout.
 */
package com.ss.android.ugc.aweme.discover.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.adapter.sug.SearchRichSugToProfileViewHolder
import com.ss.android.ugc.aweme.discover.adapter.sug.SearchRichSugViewHolder
import com.ss.android.ugc.aweme.discover.adapter.sug.SearchSugViewHolder
import com.ss.android.ugc.aweme.discover.adapter.sug.SugBinder
import com.ss.android.ugc.aweme.discover.model.SearchIntermediateViewModel
import com.ss.android.ugc.aweme.discover.model.SearchSugEntity
import com.ss.android.ugc.aweme.discover.searchinter.callback.SearchInterCallback
import com.ss.android.ugc.aweme.discover.widget.SugCompletionView

open class SearchSugAdapter(pActivity: FragmentActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Built with this adapter and handed to plain and rich holders, but not to profile holders.
     */
    private var completionListener: SugCompletionView.KeyboardDismissHandler =
        SearchSugAdapterListener(this)
    
    /**
     * Fetched with the activity as scope, so every requester using the same activity gets the same
     * instance.
     */
    var viewModel: SearchIntermediateViewModel =
        ViewModelProviders.of(pActivity)
            .get(SearchIntermediateViewModel::class.java)

    /**
     * Nothing in this class notifies the RecyclerView when this list or keyword changes; count and
     * binding read them directly.
     */
    var sugList: MutableList<SearchSugEntity> = mutableListOf()
    var keyword: String? = null

    var searchCallback: SearchInterCallback? = null

    /**
     * Null keyword yields an empty string.
     */
    fun keywordOrEmpty(): String {
        return keyword ?: ""
    }

    override fun getItemViewType(pPosition: Int): Int {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(pPosition), this, patchRedirect, false, 83472)
        if (patchResult.isSupported) {
            return patchResult.result as Int
        } else if (CollectionUtils.isEmpty(sugList)) {
            return SUG
        } else {
            val sugEntity = sugList.get(pPosition)
            val richSugType = sugEntity.richSugType()
            // richSugType and view type differ in value: richSugType 1 gives view type 2, 2 gives
            // 3, and any other value gives 0.
            return if (richSugType == 1) {
                RICH_SUG
            } else if (richSugType == 2) {
                RICH_SUG_TO_PROFILE
            } else {
                SUG
            }
        }
    }

    override fun getItemCount(): Int {
        val patchResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 83474)
        return if (patchResult.isSupported) patchResult.result as Int else sugList.size
    }

    override fun onBindViewHolder(pHolder: RecyclerView.ViewHolder, pPosition: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(pHolder, pPosition), this, patchRedirect, false, 83471).isSupported) {
            return
        } else if (pHolder is SugBinder) {
            pHolder.bind(sugList.get(pPosition), keyword, pPosition)
        }
    }

    override fun onCreateViewHolder(pParent: ViewGroup, pViewType: Int): RecyclerView.ViewHolder {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(pParent, pViewType), this, patchRedirect, false, 83473)
        if (patchResult.isSupported) {
            return patchResult.result as RecyclerView.ViewHolder
        } else if (pViewType == 2) {
            val callback = searchCallback
            val listener = completionListener
            // Patch hooks of the holder's static and companion factories
            val staticResult = PatchProxy.proxy(
                arrayOf<Any?>(pParent, callback, listener),
                null,
                SearchRichSugViewHolder.patchRedirect,
                true,
                83578
            )
            // The static hook wins over the companion hook; only if neither handles it is the
            // layout inflated here.
            if (staticResult.isSupported) {
                return staticResult.result as SearchRichSugViewHolder
            }
            val companionResult = PatchProxy.proxy(
                arrayOf<Any?>(pParent, callback, listener),
                SearchRichSugViewHolder.Companion,
                SearchRichSugViewHolder.Companion.companionPatchRedirect,
                false,
                83576
            )
            if (companionResult.isSupported) {
                return companionResult.result as SearchRichSugViewHolder
            }
            // attachToRoot is false because the RecyclerView attaches the item view itself.
            val itemView = LayoutInflater.from(pParent.context).inflate(R.layout.search_sug_rich_item, pParent, false)
            var searchRichSugViewHolder = SearchRichSugViewHolder(
                itemView,
                callback,
                listener
            )
            return searchRichSugViewHolder
        } else if (pViewType == 3) {
            val callback = searchCallback
            // Patch hooks of the holder's static and companion factories
            val staticResult = PatchProxy.proxy(
                arrayOf<Any?>(pParent, callback),
                null,
                SearchRichSugToProfileViewHolder.patchRedirect,
                true,
                83571
            )
            if (staticResult.isSupported) {
                return staticResult.result as SearchRichSugToProfileViewHolder
            }
            val companionResult = PatchProxy.proxy(
                arrayOf<Any?>(pParent, callback),
                SearchRichSugToProfileViewHolder.Companion,
                SearchRichSugToProfileViewHolder.Companion.companionPatchRedirect,
                false,
                83563
            )
            if (companionResult.isSupported) {
                return companionResult.result as SearchRichSugToProfileViewHolder
            }
            // Profile holders get the callback only, no completion listener.
            val itemView = LayoutInflater.from(pParent.context).inflate(R.layout.search_sug_rich_profile_item, pParent, false)
            var searchRichSugViewHolder =
                SearchRichSugToProfileViewHolder(itemView, callback)
            return searchRichSugViewHolder
        } else {
            // Covers SUG and any unknown view type; only a static hook is checked here, with no
            // companion hook.
            val callback = searchCallback
            val listener = completionListener
            // Patch hook of the holder's static factory
            val staticResult = PatchProxy.proxy(
                arrayOf<Any?>(pParent, callback, listener),
                null,
                SearchSugViewHolder.patchRedirect,
                true,
                83595
            )
            if (staticResult.isSupported) {
                return staticResult.result as SearchSugViewHolder
            }
            var searchRichSugViewHolder = SearchSugViewHolder(
                LayoutInflater.from(pParent.context).inflate(R.layout.search_sug_item, pParent, false),
                callback,
                listener
            )
            return searchRichSugViewHolder
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        /**
         * Values returned by getItemViewType and matched by the literals in onCreateViewHolder.
         */
        private const val SUG = 0


        private const val RICH_SUG = 2


        private const val RICH_SUG_TO_PROFILE = 3

    }
}
