/*
 * Feeds a RecyclerView of related videos on the long-video detail page from a fixed list of Aweme.
 * Position 0 becomes a header row and every later position a related-video row, and both read
 * awemeList[position]. onCreateViewHolder picks the layout and holder from the type returned by
 * getItemViewType, and onBindViewHolder hands the matching Aweme to that holder's bind. getItemKey
 * gives RecyclerViewVisibilityObserver one key per row, the Aweme's aid. Every method except
 * getItemViewType first calls PatchProxy.proxy and skips its own body whenever the result reports
 * isSupported.
 */
package com.ss.android.ugc.aweme.longervideo.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter
import com.ss.android.ugc.aweme.common.utils.RecyclerViewVisibilityObserver
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.longervideo.detail.viewholder.RelatedVideoListHeaderViewHolder
import com.ss.android.ugc.aweme.longervideo.detail.viewholder.RelatedVideoListItemViewHolder

class RelatedVideoListAdapter
/**
 * 长视频详情页相关视频列表适配器，第一项为列表头
 * @param dataCenter 页面通用的DataCenter，传给列表项，可为空
 * @param searchId 搜索ID，传给列表头的头像和关注按钮
 */
(val awemeList: List<Aweme>, private val dataCenter: DataCenter?, private val searchId: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), RecyclerViewVisibilityObserver.ItemIdProvider {
    companion object {
        @JvmField
        var ChangeQuickRedirect: ChangeQuickRedirect? = null
    }

    // onCreateViewHolder treats any non-zero type as a related-video row, so these two values must
    // stay in step with its when branches.
    public override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            //列表头项HeaderItem
            0
        } else {
            //相关视频项
            1
        }
    }

    // Positions outside 0 until size give an empty string instead of throwing; with 3 items,
    // position 2 returns the third Aweme's aid and position 3 returns "".
    public override fun getItemKey(position: Int): Any? {
        val isSupported = PatchProxy.proxy(
                arrayOf<Any>(position),
                this,
                ChangeQuickRedirect,
                false,
                134047)
        if (isSupported.isSupported) {
            return isSupported.result
        }
        val listSize = awemeList!!.size
        return if (position < 0 || listSize <= position) "" else awemeList[position].aid
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val isSupported = PatchProxy.proxy(
                arrayOf<Any>(holder, position),
                this,
                ChangeQuickRedirect,
                false,
                134045)
        if (isSupported.isSupported) {
            return
        }
        // Holders of any other type are left unbound; because the header also reads awemeList, the
        // first Aweme feeds the header and never appears as a row.
        when (holder) {
            is RelatedVideoListHeaderViewHolder -> {
                holder.bind(awemeList[position])
            }
            is RelatedVideoListItemViewHolder -> {
                holder.bind(awemeList[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val isSupported = PatchProxy.proxy(
                arrayOf<Any>(parent, viewType),
                this,
                ChangeQuickRedirect,
                false,
                134046)
        if (isSupported.isSupported) {
            return isSupported.result as RecyclerView.ViewHolder
        }
        return when (viewType) {
            0 -> {
                //创建列表头项HeaderItem
                val headerView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_longer_video_related_header, parent, false)
                RelatedVideoListHeaderViewHolder(headerView, searchId!!)
            }
            else -> {
                //创建相关视频项
                val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_longer_video_detail_related_item, parent, false)
                RelatedVideoListItemViewHolder(itemView, dataCenter)
            }
        }
    }

    public override fun getItemCount(): Int {
        val isSupported = PatchProxy.proxy(arrayOf<Any>(), this, ChangeQuickRedirect, false, 134048)
        if (isSupported.isSupported) {
            return (isSupported.result as Int)
        }
        // The header counts as an item, so 5 Aweme give one header and 4 rows, and an empty list
        // shows nothing.
        return awemeList!!.size
    }
}
