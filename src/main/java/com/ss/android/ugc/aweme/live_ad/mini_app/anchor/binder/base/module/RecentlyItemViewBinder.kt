/*
 * Supplies a StampModule list entry that inflates anchor_layout_recently_add and writes the
 * module's name into its title, using a fixed string resource when the name is empty.
 * createViewHolder builds the holder, which finds the title once. bindViewHolder then hands the
 * holder and module to the companion's bindLabelView. Each step first offers the call to
 * PatchProxy: the binder's steps with changeRedirect, the label step with holderChangeRedirect.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor.binder.base.module

import android.text.TextUtils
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

class RecentlyItemViewBinder(host: AnchorBinderHost) :
    BaseItemViewBinder<StampModule, RecentlyItemViewBinder.RecentlyHolder>(host) {
    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecentlyHolder {
        val result = PatchProxy.proxy(
            arrayOf(inflater, parent),
            this,
            changeRedirect,
            false,
            132689
        )
        return if (result.isSupported) {
            result.result as RecentlyHolder
        } else RecentlyHolder(inflater.inflate(R.layout.anchor_layout_recently_add, parent, false))
    }

    override fun bindViewHolder(holder: RecentlyHolder, module: StampModule) {
        if (PatchProxy.proxy(
                arrayOf<Any>(holder, module),
                this,
                changeRedirect,
                false,
                132690
            ).isSupported) {
            return
        }
        // The label is the only view that binding touches.
        bindLabelView(holder, module)
    }

    inner class RecentlyHolder(itemView: View) :
        BaseItemViewBinder<StampModule, RecentlyHolder>.BaseItemViewHolder(itemView) {
        val labelView: TextView

        init {
            // labelView is declared non-null, so the inflated layout must contain module_title.
            labelView = itemView.findViewById(R.id.module_title)
        }
    }

    companion object {
        @JvmField var changeRedirect: ChangeQuickRedirect? = null
        /**
         * Lives in the companion, so it has no binder instance; the holder serves as the proxy
         * target.
         */
        private fun bindLabelView(viewHolder: RecentlyHolder, module: StampModule) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(module),
                    viewHolder,
                    holderChangeRedirect,
                    false,
                    132688
                ).isSupported) {
                return
            }
            val labelView = viewHolder.labelView
            // Falls back to a default label when the module has no name.
            val moduleName = if (TextUtils.isEmpty(module.name)) labelView.context.getString(R.string.anchor_title_hotspot) else module.name
            // TextUtils.isEmpty treats null and "" alike. Example: null or "" shows
            // anchor_title_hotspot, while "Games" shows "Games".
            labelView.text = moduleName
        }

        /**
         * Separate from changeRedirect; only bindLabelView reads it.
         */
        @JvmField var holderChangeRedirect: ChangeQuickRedirect? = null
    }
}
