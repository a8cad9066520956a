package com.ss.android.ugc.aweme.specialtopic.live.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.common.utility.UIUtils

/** Puts 4dp between the room covers of a live card's picker list. */
class LiveSpacingDecoration(itemView: View) : RecyclerView.ItemDecoration() {
    private val spacing = UIUtils.dip2Px(itemView.context, 4f).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = spacing
        }
    }
}
