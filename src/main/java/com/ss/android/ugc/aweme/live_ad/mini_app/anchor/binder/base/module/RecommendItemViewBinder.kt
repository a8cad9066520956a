/*
 * Supplies a StampModule list entry that inflates anchor_layout_recommend_add and shows the
 * module's name in txt_title, hiding that title when there is no name. createViewHolder looks up
 * the title once, and bindViewHolder sets its visibility and text on every bind. Both first offer
 * the call to PatchProxy with changeRedirect and return early when it reports isSupported.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor.binder.base.module

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.android.livehostapi.business.depend.livead.a.StampModule
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.binder.base.BaseItemViewBinder
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.AnchorBinderHost

class RecommendItemViewBinder(host: AnchorBinderHost) :
    BaseItemViewBinder<StampModule, RecommendItemViewBinder.RecommendHolder>(host) {
    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecommendHolder {
        val result = PatchProxy.proxy(
            arrayOf(inflater, parent),
            this,
            changeRedirect,
            false,
            132692
        )
        if (result.isSupported) {
            return result.result as RecommendHolder
        }
        return RecommendHolder(inflater.inflate(R.layout.anchor_layout_recommend_add, parent, false))
    }

    override fun bindViewHolder(holder: RecommendHolder, module: StampModule) {
        if (PatchProxy.proxy(
                arrayOf<Any>(holder, module),
                this,
                changeRedirect,
                false,
                132691
            ).isSupported) {
            return
        }
        // For null the safe call yields null, and null != false is true; for "" isEmpty is true.
        // So both cases hide the title, and only a non-empty name shows it.
        if (module.name?.isEmpty() != false) {
            // GONE, not INVISIBLE, so the hidden title takes no space.
            holder.titleView.visibility = View.GONE
            return
        }
        // Visibility is set again because a reused holder may still be hidden from an earlier
        // module with no name.
        holder.titleView.visibility = View.VISIBLE
        holder.titleView.text = module.name
    }

    inner class RecommendHolder(itemView: View) :
        BaseItemViewBinder<StampModule, RecommendHolder>.BaseItemViewHolder(itemView) {
        val titleView: TextView

        init {
            // R.id.txt_title
            titleView = itemView.findViewById(R.id.txt_title)
        }
    }

    companion object {
        @JvmField var changeRedirect: ChangeQuickRedirect? = null
    }
}
