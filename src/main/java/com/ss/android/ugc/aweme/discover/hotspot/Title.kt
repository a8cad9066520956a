/*
 * Holds and fills the special rows of the hot-spot list, telling them apart by the view type each
 * was created with. bind sets the row text from viewType, and the -2 row reads the dialog's
 * current query each time it is bound. Only the -2 row gets a click listener. That listener builds
 * a new HotSearchItem from the query and hands it to the shared HotSpotClickListener.
 */
package com.ss.android.ugc.aweme.discover.hotspot

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.model.HotSearchItem
import com.ss.android.ugc.aweme.hotsearch.viewholder.HotSearchBindable

class Title(itemView: View, val viewType: Int, val dialog: HotSpotSearchDialog,
            val listener: HotSpotClickListener)
    : RecyclerView.ViewHolder(itemView), HotSearchBindable<HotSearchItem> {
    /**
     * This stays null if the inflated layout has no hot_spot_title view, and then both bind and
     * init skip it.
     */
    var titleView: TextView? = null
    override fun bind(model: HotSearchItem, position: Int) {
        if (PatchProxy.proxy(arrayOf(model, position), this, quickRedirect, false, 85425).isSupported) {
            return
        }
        // Types other than -3, -2 and -1 leave the text as it was inflated.
        when (viewType) {
            -3 -> titleView?.text = "推荐热点"
            -2 -> {
                if (titleView != null) {
                    // performSearch refreshes the list on every non-empty edit, so this row is
                    // rebound and shows the latest query.
                    titleView!!.text = "点击创建并使用热词\"" + dialog.query + '"'
                }
            }
            -1 -> titleView?.text = "全部热点"
        }
    }

    /**
     * Title rows ignore the highlight and selection callbacks of HotSearchBindable.
     */
    override fun setHighlighted(highlighted: Boolean) {}
    override fun onSelected(position: Int) {}

    companion object {
        var quickRedirect: ChangeQuickRedirect? = null
        var companionQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        titleView = itemView.findViewById<View>(R.id.hot_spot_title) as TextView?
        // The "create hot word" row submits the typed query as a new item
        if (viewType == -2 && titleView != null) {
            titleView!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (PatchProxy.proxy(arrayOf<View>(v), this, quickRedirect, false, 85423).isSupported) {
                        return
                    }
                    ClickAgent.onClick(v)
                    // The new item carries only an empty sentenceId and the typed word, and its
                    // other fields keep the HotSearchItem defaults.
                    val item = HotSearchItem()
                    item.sentenceId = ""
                    item.word = dialog.query
                    listener.onItemSelected(item)
                }
            })
        }
    }
}
