package com.ss.android.ugc.aweme.discover.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.discover.model.SearchUserAdInfo

/** A user card of the search results; a card with an ad link opens it on a click. */
open class SearchUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var adInfo: SearchUserAdInfo

    val context: Context
        get() = itemView.context

    /** Binds the card's ad link, or clears the click when the user carries none. */
    fun bindAdLink(adInfo: SearchUserAdInfo?) {
        if (adInfo == null) {
            itemView.setOnClickListener(null)
            return
        }
        this.adInfo = adInfo
        itemView.setOnClickListener(SearchUserClickListener(this))
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
