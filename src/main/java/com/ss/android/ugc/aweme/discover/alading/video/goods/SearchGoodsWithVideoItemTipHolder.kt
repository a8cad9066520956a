/*
 * Holds the views of a tip row in the goods-with-video search card: a thumbnail image and a tip
 * text, each found once by id, with the parent view kept beside them.
 */
package com.ss.android.ugc.aweme.discover.alading.video.goods

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R

class SearchGoodsWithVideoItemTipHolder(itemView: View, val parent: View) :
    RecyclerView.ViewHolder(itemView) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    internal val thumbnailView = itemView.findViewById<ImageView>(R.id.aladdin_thumbnail)
    internal val tipText = itemView.findViewById<DmtTextView>(R.id.aladdin_tip)
}
