/*
 * Gives collected items of an unknown type a placeholder row.
 */
package com.ss.android.ugc.aweme.favorites.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** The empty row of a collected item of unknown type. */
class MediumDefaultViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        /**
         * A plain View of full width and zero height, so the row takes no space in the list.
         */
        @JvmStatic
        fun getInstance(parent: ViewGroup): MediumDefaultViewHolder =
            MediumDefaultViewHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0) })
    }
}
