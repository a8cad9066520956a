/*
 * Provides the shared base for rows in the collection list: it finds the title and cover views,
 * keeps the bound item, and logs show and click events tagged with enterFrom. For each row, bind
 * stores the data, calls the subclass's bindContent, logs the show event and then installs a click
 * listener that calls reportClick, which subclasses override.
 */
package com.ss.android.ugc.aweme.favorites.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.common.EventLogger

abstract class BaseCollectListNormalViewHolder<T>(
        itemView: View,
        val enterFrom: String,
        val itemPosition: Int,
        var data: T? = null
) : RecyclerView.ViewHolder(itemView) {

    val rootView: View = itemView
    val titleView: TextView = itemView.findViewById(R.id.settings_item_title)
    val coverImage: RemoteImageView = itemView.findViewById(R.id.settings_item_icon)

    /**
     * The data has to be stored first because the subclasses read it inside bindContent.
     */
    fun bind(data: T) {
        this.data = data
        bindContent()
        reportShow()
        itemView.setOnClickListener {
            reportClick()
        }
    }

    abstract fun bindContent()

    fun setTitle(title: String?) {
        if (title.isNullOrEmpty()) {
            titleView.text = itemView.context.getText(R.string.collect_list_default_title)
        } else {
            titleView.text = title
        }
    }

    private fun reportShow() {
        EventLogger.onEvent("show_personal_collection", EventBuilder.newBuilder()
                .appendParam("enter_from", enterFrom)
                .params)
    }

    open fun reportClick() {
        EventLogger.onEvent("click_personal_collection", EventBuilder.newBuilder()
                .appendParam("enter_from", enterFrom)
                .params)
    }

}
