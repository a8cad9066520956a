package com.ss.android.ugc.aweme.live_ad.mini_app.anchor.binder.base.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livehostapi.business.depend.livead.a.StampCell
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.AnchorBinderHost
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.binder.base.BaseItemViewBinder

/**
 * Shows a cell of an anchor type that has no row of its own as an empty row.
 */
class EmptyCellItemViewBinder(host: AnchorBinderHost?) : BaseItemViewBinder<StampCell, RecyclerView.ViewHolder>(host) {
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        BaseItemViewHolder(View(parent.context))
}
