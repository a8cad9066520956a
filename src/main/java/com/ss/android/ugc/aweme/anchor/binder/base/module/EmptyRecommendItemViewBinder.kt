/*
 * Shows an empty placeholder for the recommend list, inflated from its layout. After the first
 * layout pass it is resized to fill the space the rows above it leave. All the work happens in the
 * holder's init, and binding does nothing.
 */
package com.ss.android.ugc.aweme.anchor.binder.base.module

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.anchor.AnchorActionCallback
import com.ss.android.ugc.aweme.anchor.api.model.AnchorModule
import com.ss.android.ugc.aweme.anchor.binder.base.BaseItemViewBinder

class EmptyRecommendItemViewBinder(anchorActionCallback: AnchorActionCallback?) :
    BaseItemViewBinder<AnchorModule, RecyclerView.ViewHolder>(anchorActionCallback) {

    inner class EmptyRecommendHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // Stretch this item over the height left after the items above it.
            view.post {
                // This is the placeholder's own height as laid out from its layout file, before
                // any change.
                val height = view.height
                val rv = view.parent as? RecyclerView
                var h = 0
                var i = 0
                // Adds up the heights of the attached children at indices 0 to adapterPosition -
                // 1, and a missing child counts as 0. For example, at position 2 with own height
                // 1000 and rows of 300 and 200 above, the new height is 500.
                while (i < adapterPosition) {
                    h += rv?.getChildAt(i)?.height ?: 0
                    i++
                }
                view.layoutParams.height = height - h
                // Assigning the params back requests a new layout, so the changed height takes
                // effect.
                view.layoutParams = view.layoutParams
            }
        }
    }

    override fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.anchor_layout_recommend_empty, parent, false)
        return EmptyRecommendHolder(view)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: AnchorModule) {

    }
}
