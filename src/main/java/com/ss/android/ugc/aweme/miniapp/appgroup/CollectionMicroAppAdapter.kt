/*
 * Renders a flat list of GroupListItem rows and picks each row's layout by the item's viewType.
 * Items of groupHeaderViewType become app cells with a name and an icon; every other type becomes
 * a single text row. The owner fills groupMicroApps and calls notify itself.
 */
package com.ss.android.ugc.aweme.miniapp.appgroup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R

/**
 * The rows of the "my mini apps" page (GroupListItem view types): the collected apps, then the
 * recommend title and the recommended apps, or a prompt row where a part is empty.
 */
class CollectionMicroAppAdapter(val context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Owned by the caller: it is read here but never changed, so each change needs a notify call
     * from the caller.
     */
    val groupMicroApps = ArrayList<GroupListItem>()

    private class TextHolder(view: TextView) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = groupMicroApps.size

    /**
     * The view type comes straight from the item, so onCreateViewHolder and onBindViewHolder both
     * rely on the same GroupListItem constants.
     */
    override fun getItemViewType(position: Int): Int = groupMicroApps[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only groupHeaderViewType gets the app-cell layout; the cast below requires the text-row
        // layout's root to be a TextView.
        return if (viewType == GroupListItem.groupHeaderViewType) {
            MicroAppItemViewHolder(inflater.inflate(R.layout.micro_app_item, parent, false))
        } else {
            TextHolder(inflater.inflate(R.layout.micro_app_text_row, parent, false) as TextView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = groupMicroApps[position]
        // App cells show appInfo's name and set the icon only when the URI is non-empty. Text rows
        // of microAppViewType show the fixed recommend title, and other text rows, such as the
        // empty prompt, show their own title.
        when (holder) {
            is MicroAppItemViewHolder -> {
                holder.name.text = item.appInfo?.name
                item.appInfo?.icon?.takeIf { it.isNotEmpty() }?.let { holder.icon.setImageURI(it) }
            }
            else -> (holder.itemView as TextView).text =
                if (item.viewType == GroupListItem.microAppViewType) holder.itemView.context.getString(R.string.micro_app_recommend_title)
                else item.title
        }
    }
}
