/*
 * Fills one effect or photo-template row from a SearchItem: name, description, use count, an
 * optional photo label and the icon. The holder keeps only its views, and bind overwrites each of
 * them on every call. The caller decides whether the photo label shows.
 */
package com.ss.android.ugc.aweme.discover.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.search.SearchItem

/**
 * A row of effects (props) or photo templates: icon, name, how many used it, and the photo label
 * of a template list. secondaryView is the row's second line.
 */
class PropsOrPhotoTemplateViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_props, parent, false)) {
    /**
     * Declared as View, but bind casts it to TextView, so the props_desc view in the layout must
     * be a TextView or bind throws.
     */
    @JvmField
    val secondaryView: View = itemView.findViewById(R.id.props_desc)

    fun bind(item: SearchItem, position: Int, keyword: String, showPhotoLabel: Boolean) {
        itemView.findViewById<TextView>(R.id.props_name).text = item.name()
        (secondaryView as TextView).text = item.desc()
        // useCount is formatted into the search_props_use_count string resource as its argument.
        itemView.findViewById<TextView>(R.id.props_use_count).text =
            itemView.context.getString(R.string.search_props_use_count, item.useCount())
        // GONE, not INVISIBLE, so a row without the label leaves no empty space.
        itemView.findViewById<View>(R.id.props_photo_label).visibility = if (showPhotoLabel) View.VISIBLE else View.GONE
        // The icon is loaded only when the item has one.
        item.icon()?.let { ImageLoader.bindImage(itemView.findViewById<RemoteImageView>(R.id.props_icon), it) }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
