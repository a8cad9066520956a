/*
 * Binds an AnchorModule to a section header that shows its module name in a DmtTextView. When
 * TextChecker reports the name as empty, the title is set to GONE, so the header takes up no space
 * for it.
 */
package com.ss.android.ugc.aweme.anchor.binder.base.module

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.util.text.TextChecker
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.anchor.AnchorActionCallback
import com.ss.android.ugc.aweme.anchor.api.model.AnchorModule
import com.ss.android.ugc.aweme.anchor.binder.base.BaseItemViewBinder

class RecommendItemViewBinder(anchorActionCallback: AnchorActionCallback?) :
    BaseItemViewBinder<AnchorModule, RecommendItemViewBinder.RecommendHolder>(anchorActionCallback) {
    inner class RecommendHolder(view: View) : BaseItemViewHolder(view) {
        val titleView: DmtTextView = view.findViewById(R.id.txt_title)
    }

    override fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.anchor_layout_recommend_add, parent, false)
        return RecommendHolder(view)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: AnchorModule) {
        holder as RecommendHolder
        if (TextChecker.isEmpty(item.moduleName)){
            // The text is left as it was, since a hidden view shows nothing.
            holder.titleView.visibility = View.GONE
        } else {
            // Visibility is set in both branches because holders are recycled, and a title hidden
            // for one module would otherwise stay hidden for the next.
            holder.titleView.visibility = View.VISIBLE
            holder.titleView.text = item.moduleName
        }
    }
}
