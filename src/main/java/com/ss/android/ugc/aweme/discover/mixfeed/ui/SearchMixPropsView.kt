package com.ss.android.ugc.aweme.discover.mixfeed.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.mixfeed.adapter.SearchEffectPropsListAdapter
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.TopicPropClickListener
import com.ss.android.ugc.aweme.search.SearchItem
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder

/**
 * The effects (props) or photo templates of a card, in a list without its load-more footer; a tap
 * on one goes to the listener.
 */
class SearchMixPropsView(view: View, context: Context, private val listener: TopicPropClickListener) {
    @JvmField
    var searchResultId: String? = null
    private val adapter = SearchEffectPropsListAdapter(false, false)
    private val list: RecyclerView = view.findViewById<RecyclerView>(R.id.props_list).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = this@SearchMixPropsView.adapter
        addOnChildAttachStateChangeListener(PropClicks())
    }

    /** Each row that comes into the list hands its taps to the listener: the effect's id and its place. */
    private inner class PropClicks : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(row: View) {
            row.setOnClickListener {
                val position = list.getChildAdapterPosition(row)
                adapter.data?.getOrNull(position)?.let { item -> listener.onPropClick(item.id(), position) }
            }
        }

        override fun onChildViewDetachedFromWindow(row: View) {
            row.setOnClickListener(null)
        }
    }

    fun bind(items: List<SearchItem>?, param: SearchParamBuilder, extra: String?) {
        adapter.searchKeyword = param.searchKeyword
        adapter.setData(items.orEmpty())
        adapter.notifyDataSetChanged()
    }
}
