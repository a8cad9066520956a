/*
 * Supplies a StampModule list entry that inflates anchor_layout_recommend_empty and then shrinks
 * itself once it is laid out. Creating the holder starts this: its init posts a Runnable that sums
 * the heights of the RecyclerView children placed before it and subtracts that sum from its own
 * height. Binding does nothing after the proxy check. Each method, and the posted Runnable, first
 * offers the call to PatchProxy and returns early when the result reports isSupported.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor.binder.base.module

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livehostapi.business.depend.livead.a.StampModule
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.binder.base.BaseItemViewBinder
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.AnchorBinderHost

class EmptyRecommendItemViewBinder(host: AnchorBinderHost) :
    BaseItemViewBinder<StampModule, RecyclerView.ViewHolder>(host) {
    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val result = PatchProxy.proxy(
            arrayOf(inflater, parent),
            this,
            changeRedirect,
            false,
            132686
        )
        if (result.isSupported) {
            return result.result as RecyclerView.ViewHolder
        }
        return EmptyRecommendHolder(inflater.inflate(R.layout.anchor_layout_recommend_empty, parent, false))
    }

    /**
     * The early return is the whole body, so binding changes nothing for any module.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, module: StampModule) {
        if (PatchProxy.proxy(
                arrayOf<Any>(holder, module),
                this,
                changeRedirect,
                false,
                132687
            ).isSupported) {
            return
        }
    }

    inner class EmptyRecommendHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // Shrinks the item by the total height of the items above it.
            itemView.post(object : Runnable {
                override fun run() {
                    // The Runnable itself is passed as the target with postRedirect, kept apart
                    // from the binder's changeRedirect.
                    if (PatchProxy.proxy(
                            arrayOfNulls<Any>(0),
                            this,
                            postRedirect,
                            false,
                            132685
                        ).isSupported) {
                        return
                    }
                    // Because the read runs from post, after the holder was created, it sees a
                    // height from a layout pass.
                    val currentItemHeight = itemView.height
                    val parent = itemView.parent
                    // If the parent is not a RecyclerView, every child lookup yields 0, so the
                    // height stays unchanged.
                    val rv = parent as? RecyclerView
                    var usedHeight = 0
                    // getChildAt counts attached children, not adapter positions. If
                    // adapterPosition is NO_POSITION (-1), the loop is empty. Example: an item 300
                    // px tall at position 2, above children 100 and 80, ends at 120.
                    for (i in 0 until this@EmptyRecommendHolder.adapterPosition) {
                        usedHeight += rv?.getChildAt(i)?.height ?: 0
                    }
                    // There is no lower bound, so the result goes negative when the items above
                    // are taller than this one.
                    itemView.layoutParams.height = currentItemHeight - usedHeight
                    // Reassigning the same params object calls setLayoutParams, which requests a
                    // new layout; changing the height field alone would not.
                    itemView.layoutParams = itemView.layoutParams
                }
            })
        }
    }

    companion object {
        @JvmField var changeRedirect: ChangeQuickRedirect? = null
        @JvmField var postRedirect: ChangeQuickRedirect? = null
    }
}
