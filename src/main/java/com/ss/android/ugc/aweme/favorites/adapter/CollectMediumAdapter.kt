/*
 * Supplies the favorites-page card list by mapping each VideoCollectionStruct to a view type,
 * creating a matching holder and binding its medium or compass data. getBasicItemViewType sets the
 * type used by both other methods: 1001 for medium, 1002 for compass, -1 otherwise. Each override
 * first passes its arguments to PatchProxy.proxy with its own numeric id. When the result reports
 * isSupported, that result or an early return replaces the body.
 */
package com.ss.android.ugc.aweme.favorites.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.common.adapter.BaseAdapter
import com.ss.android.ugc.aweme.favorites.a.VideoCollectionStruct
import com.ss.android.ugc.aweme.favorites.viewholder.CompassCollectViewHolder
import com.ss.android.ugc.aweme.favorites.viewholder.MediumCollectViewHolder
import com.ss.android.ugc.aweme.favorites.viewholder.MediumDefaultViewHolder

/**
 * 收藏页槽位卡片数据适配
 */
class CollectMediumAdapter : BaseAdapter<VideoCollectionStruct>() {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun getBasicItemViewType(i: Int): Int {
        // Arguments are boxed into an array, so the position is passed as an Integer object.
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(Integer.valueOf(i)),
            this,
            patchRedirect,
            false,
            96727
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // Item type 0 is a medium card (1001), type 1 a compass card (1002)
        return when (mItems[i].type) {
            // Any other type yields -1, which onCreateBasicViewHolder turns into a
            // MediumDefaultViewHolder and onBindBasicViewHolder leaves unbound.
            0 -> 1001
            1 -> 1002
            else -> -1
        }
    }

    override fun onBindBasicViewHolder(viewHolder: RecyclerView.ViewHolder?, i: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(viewHolder, Integer.valueOf(i)),
                this,
                patchRedirect,
                false,
                96725
            ).isSupported
        ) {
            return
        }
        // The type is recomputed here rather than read from the holder, so the casts below hold
        // only when the item at i has the same type it had when its holder was created.
        when (getBasicItemViewType(i)) {
            1001 -> {
                // A null medium or compass skips binding and leaves the holder as it was
                // created or recycled.
                mItems[i].medium?.apply {
                    (viewHolder as MediumCollectViewHolder).bindData(this)
                }
            }
            1002 -> {
                mItems[i].compass?.apply {
                    (viewHolder as CompassCollectViewHolder).bindData(this)
                }
            }
            else -> {
                return
            }
        }
    }

    override fun onCreateBasicViewHolder(
        parent: ViewGroup,
        i: Int
    ): RecyclerView.ViewHolder {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(parent, Integer.valueOf(i)),
            this,
            patchRedirect,
            false,
            96726
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as RecyclerView.ViewHolder
        }
        // Here i is a view type, not a position: 1002 gives a compass holder, while 1001 gives a
        // medium holder, and -1 or any unknown value gives the default holder.
        return when (i) {
            1001 -> {
                MediumCollectViewHolder.getInstance(parent)
            }
            1002 -> {
                CompassCollectViewHolder.getInstance(parent)
            }
            else -> {
                MediumDefaultViewHolder.getInstance(parent)
            }
        }
    }
}
