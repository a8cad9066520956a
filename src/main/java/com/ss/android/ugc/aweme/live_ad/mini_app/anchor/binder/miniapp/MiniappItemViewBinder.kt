/*
 * Turns StampCell entries into list rows with a rounded icon, a title and a subtitle, and opens
 * the cell's mini app when a row is tapped. onCreateViewHolder inflates a row into a
 * MiniappHolder, and onBindViewHolder hands each cell to the holder's bind, which fills the views
 * and installs the click listener. Each method first offers its call to PatchProxy, and it returns
 * that result instead of running its own body when the result is supported.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor.binder.miniapp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.android.livehostapi.business.depend.livead.a.StampCell
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.live_ad.LiveAdManager
import com.ss.android.ugc.aweme.live_ad.mini_app.MiniAppManager
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.AnchorBinderHost
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.FragmentType
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.binder.base.BaseItemViewBinder
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.display.ScreenUtils2
import com.ss.android.ugc.aweme.live_ad.model.anchor.LiveAdParams

class MiniappItemViewBinder(host: AnchorBinderHost?, @param:FragmentType @JvmField val fragmentType: String) :
    BaseItemViewBinder<StampCell, MiniappItemViewBinder.MiniappHolder>(host) {

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): MiniappHolder {
        val result = PatchProxy.proxy(arrayOf<Any>(inflater, group), this, redirectTarget, false, 132695)
        if (result.isSupported) {
            return result.result as MiniappHolder
        }
        // attachToRoot is false, so the parent only supplies layout params and the row is not
        // added to it here.
        val view = inflater.inflate(R.layout.anchor_miniapp_item, group, false)
        return MiniappHolder(view)
    }

    override fun onBindViewHolder(holder: MiniappHolder, cell: StampCell) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, cell), this, redirectTarget, false, 132696).isSupported) {
            return
        }
        holder.bind(cell)
    }

    /**
     * The holder is inner so it can read the binder's fragmentType, which it passes to the
     * delete-capable base holder.
     */
    inner class MiniappHolder(itemView: View) : BaseItemViewBinder<StampCell, MiniappItemViewBinder.MiniappHolder>.DeleteItemViewHolder(itemView, fragmentType) {
        val iconView: SimpleDraweeView
        val nameView: TextView
        val summaryView: TextView

        init {
            iconView = itemView.findViewById(R.id.icon_view)
            nameView = itemView.findViewById(R.id.name_view)
            summaryView = itemView.findViewById(R.id.summary_view)
        }

        override fun bind(c: StampCell) {
            if (PatchProxy.proxy(arrayOf<Any>(c), this, holderRedirectTarget, false, 132694).isSupported) {
                return
            }
            super.bind(c)
            // An image loads only for a non-null icon with at least one URL; a null icon, a null
            // list and an empty list all take the else branch.
            if (c.icon?.mUrls?.isNotEmpty() == true) {
                // A new hierarchy with a 4 dp corner radius, converted to pixels for this context,
                // is built on every bind.
                iconView.setHierarchy(GenericDraweeHierarchyBuilder(itemView.context.resources).setRoundingParams(RoundingParams.fromCornersRadius(ScreenUtils2.dpToPx(itemView.context, 4f))).build())
                iconView.setImageURI(c.icon?.mUrls?.get(0))
            } else {
                // The cast picks the String overload of setImageURI, and clearing stops a reused
                // holder from keeping the previous cell's icon.
                iconView.setImageURI(null as String?)
            }
            nameView.text = c.title
            summaryView.text = c.subTitle

            // The service is read once at bind time and captured by the listener, so a click uses
            // the value current at binding.
            val anchor = MiniAppManager.getInstance().service

            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(v), this, clickListenerRedirectTarget, false, 132693).isSupported) {
                        return
                    }
                    ClickAgent.onClick(v)
                    // If hostService is null, ClickAgent still records the click but nothing
                    // opens.
                    val microApp = LiveAdManager.getInstance().hostService
                    microApp?.let {
                        // The schema returned by setLaunchModeHostStask is opened, not the raw
                        // schemaUrl.
                        val schema = it.setLaunchModeHostStask(c.schemaUrl)
                        it.openMiniApp(
                            itemView.context,
                            schema,
                            false,
                            anchor,
                            LiveAdParams.Builder()
                                .setEnterFrom("live")
                                .setLaunchFrom("live")
                                .setLocation("anchor")
                                .setScene("023009")
                                .build()
                        )
                    }
                }
            })
        }
    }

    companion object {

        // Robust hot-patch redirects
        @JvmField
        var redirectTarget: ChangeQuickRedirect? = null
        /**
         * holderRedirectTarget is consulted only by MiniappHolder.bind.
         */
        @JvmField
        var holderRedirectTarget: ChangeQuickRedirect? = null
        /**
         * clickListenerRedirectTarget is consulted only by the row's click listener.
         */
        @JvmField
        var clickListenerRedirectTarget: ChangeQuickRedirect? = null
    }
}
