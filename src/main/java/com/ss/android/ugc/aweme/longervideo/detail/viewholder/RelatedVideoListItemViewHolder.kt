/*
 * Displays one related-video row and turns a tap on it into a request for the page to load that
 * video. bind fills the cover, duration, description, author nickname and digg count from one
 * Aweme, then installs a fresh ItemClickListener holding this holder and that Aweme. As a
 * RecyclerViewVisibilityObserver listener, the holder publishes its position through the
 * DataCenter whenever the row is fully visible. Clicks and visibility reach the page only through
 * that DataCenter, so when it is null neither event is published.
 */
package com.ss.android.ugc.aweme.longervideo.detail.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.dmt.ui.toast.ToastHelper
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter
import com.ss.android.ugc.aweme.awemeservice.AwemeService
import com.ss.android.ugc.aweme.awemeservice.api.IAwemeService
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.common.utils.RecyclerViewVisibilityObserver
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.click.ClickFilter
import com.ss.android.ugc.aweme.i18n.NumberFormatter
import com.ss.android.ugc.aweme.longervideo.tracker.LongVideoEventTracker
import com.ss.android.ugc.aweme.longvideo.utils.DurationFormatHelper

/**
 * 长视频详情页相关视频列表Item布局ViewHolder
 *
 * 列表项展示：
 * - 视频封面图
 * - 视频时长
 * - 视频描述
 * - 作者昵称
 * - 点赞数
 *
 * @param itemView 由上层调用处传入，布局为layout_longer_video_detail_related_item.xml
 * @param dataCenter 页面通用的DataCenter，用于发送列表项事件，可为空
 */
class RelatedVideoListItemViewHolder(itemView: View, val dataCenter: DataCenter?) : RecyclerView.ViewHolder(itemView), RecyclerViewVisibilityObserver.VisibilityListener {
    val coverView: RemoteImageView = itemView.findViewById(R.id.detail_related_item_cover)
    val durationView: DmtTextView = itemView.findViewById(R.id.detail_related_item_duration_tv)
    val descView: DmtTextView = itemView.findViewById(R.id.detail_related_item_desc_tv)
    val nickNameView: DmtTextView = itemView.findViewById(R.id.detail_related_nick_name_tv)
    val diggNumView: DmtTextView = itemView.findViewById(R.id.detail_related_video_follow_number)

    fun bind(aweme: Aweme) {
        val isSupported = PatchProxy.proxy(arrayOf<Any>(aweme), this, ChangeQuickRedirect, false, 134121)
        if (isSupported.isSupported) {
            return
        }
        val video = aweme.video

        //Bind视频信息
        //  cover：视频封面
        ImageLoader.loadImage(coverView, video.cover)
        //  duration：视频时长
        val durationString = video.duration
        // The duration string is parsed into a number and then formatted back into display text by
        // the same helper.
        val durationInS = DurationFormatHelper.parse(durationString)
        durationView.text = DurationFormatHelper.format(durationInS)
        //  desc：视频描述
        descView.text = aweme.desc
        //  nickName：作者昵称
        val authorInfo = aweme.author
        nickNameView.text = authorInfo.nickname
        //  diggNum：点赞数
        val statistics = aweme.statistics
        diggNumView.text = NumberFormatter.format(statistics.diggCount)

        // A new listener is set on every bind, so a recycled holder opens the Aweme it last showed
        // rather than an earlier one.
        itemView.setOnClickListener(ItemClickListener(this, aweme))
    }

    /**
     * Item完全可见时，通过DataCenter通知其位置
     */
    override fun onItemVisibilityChanged(position: Int, id: Any?, holder: RecyclerView.ViewHolder?, view: View?, oldStatus: Int, status: Int) {
        val isSupported = PatchProxy.proxy(arrayOf<Any?>(position, id, holder,
                view, oldStatus, status), this, ChangeQuickRedirect, false, 134122)
        if (isSupported.isSupported) {
            return
        }
        // 2 表示Item完全可见
        if (status == 2 && dataCenter != null) {
            // This publishes whenever status is 2, whatever oldStatus was, so every such callback
            // publishes again.
            dataCenter.publish("action_list_item_complete_show", position)
        }
    }

    /**
     * Keeps a reference to the holder and reads its context and dataCenter at click time.
     */
    class ItemClickListener(private val holder: RelatedVideoListItemViewHolder, private val aweme: Aweme) : View.OnClickListener {
        public override fun onClick(view: View?) {
            val isSupported = PatchProxy.proxy(arrayOf<Any?>(view), this, ChangeQuickRedirect, false, 134120)
            if (isSupported.isSupported) {
                return
            }
            // ClickAgent sees every click, including those the ClickFilter check then drops.
            ClickAgent.onClick(view)
            if (ClickFilter.isIllegal(view)) return

            //网络不可用
            if (!NetworkUtils.isNetworkAvailable(holder.itemView.context)) {
                ToastHelper.makeText(holder.itemView.context, R.string.network_unavailable).show()
                return
            }
            // The order is fixed: the tapped Aweme goes into the IAwemeService first, then
            // action_loading_start is published with Pair(aweme, true), then click_related_video
            // is tracked.
            val aweService = AwemeService.getService(false) as IAwemeService
            aweService.updateAweme(aweme)

            //通知页面开始加载所点的视频
            if (holder.dataCenter != null) {
                holder.dataCenter.publish("action_loading_start", Pair(aweme, true))
            }
            LongVideoEventTracker.track(aweme, "click_related_video")
        }

        companion object {
            @JvmField
            var ChangeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var ChangeQuickRedirect: ChangeQuickRedirect? = null
    }
}
