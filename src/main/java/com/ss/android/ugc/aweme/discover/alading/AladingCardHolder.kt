package com.ss.android.ugc.aweme.discover.alading

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.card.AladingCard
import com.ss.android.ugc.aweme.commercialize.model.AdData
import com.ss.android.ugc.aweme.discover.mixfeed.tracking.EventParams
import com.ss.android.ugc.aweme.discover.model.SearchUser
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder

/**
 * The base of the user-type cards (stardom, musician, artist): it shows the card's list in the
 * view holder, its title, and opens the user's profile from the header. Its event params are the
 * ones the list's rows log with.
 */
abstract class AladingCardHolder(@JvmField val viewHolder: SearchAladingCardViewHolder) : AladingCard, EventParams {
    @JvmField
    var searchParamBuilder: SearchParamBuilder = SearchParamBuilder.create()
    private var params: MutableMap<String, String> = HashMap()
    private var extraParams: MutableMap<String, String> = HashMap()

    /** A user card binds its user; the video cards (hot spot, goods, live) bind their own data. */
    open fun bindCard(card: SearchUser, adData: AdData?, itemMobParam: SearchParamBuilder) {
    }

    open fun isCardTypeMatched(searchUser: SearchUser): Boolean = false

    open fun getTitle(): CharSequence = ""

    open fun openProfile() {
    }

    override fun bind(searchUser: SearchUser?, adData: AdData?, mobParamBuilder: SearchParamBuilder) {
        if (searchUser != null) {
            bindCard(searchUser, adData, mobParamBuilder)
        }
    }

    override fun canBind(searchUser: SearchUser): Boolean = isCardTypeMatched(searchUser)

    /** Shows the list with its adapter; the header shows the title and opens the profile. */
    open fun <T> bindData(list: List<T>, adapter: RecyclerView.Adapter<*>, itemMobParam: SearchParamBuilder) {
        searchParamBuilder = itemMobParam
        if (viewHolder.recyclerView.adapter !== adapter) {
            viewHolder.recyclerView.adapter = adapter
        }
        viewHolder.recyclerView.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        viewHolder.titleView.text = getTitle()
        viewHolder.clickView.setOnClickListener { openProfile() }
    }

    override fun setParams(params: Map<String, String>?) {
        this.params = if (params == null) HashMap() else HashMap(params)
    }

    override fun setExtraParams(params: Map<String, String>?) {
        extraParams = if (params == null) HashMap() else HashMap(params)
    }

    override fun getParams(): MutableMap<String, String>? = params

    override fun getExtraParams(): MutableMap<String, String>? = extraParams
}
