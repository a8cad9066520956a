/*
 * Holds a list row and looks up its DmtStatusView child once, at construction, so later binding
 * can reuse that reference.
 */
package com.ss.android.ugc.aweme.music.adapter.type

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.bytedance.ies.dmt.ui.widget.DmtStatusView

class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val statusView: DmtStatusView = itemView.findViewById(R.id.pdr)

}
