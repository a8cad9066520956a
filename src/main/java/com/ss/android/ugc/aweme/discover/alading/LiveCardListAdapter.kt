/*
 * Shows a list of Aweme items as live or replay cards in a RecyclerView, inflating each card from
 * one layout into a LiveCardViewHolder. onBindViewHolder does most of the work. It picks a user
 * and a cover image, switches the live or replay views on and off, and rounds the card corners on
 * API 21 and up. It then reports the show to the listener and wires the tap to it. Each method
 * first asks PatchProxy whether the redirect supports the call. If it does, the method returns
 * early or returns the proxy's result instead of running its own body.
 */
package com.ss.android.ugc.aweme.discover.alading

import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.common.utility.UIUtils
import com.bytedance.lighten.options.q
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.bytedance.common.utility.NetworkUtils
import com.ss.android.ugc.aweme.base.ImageModelUtils
import com.ss.android.ugc.aweme.base.widget.FixedRatioFrameLayout
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.i18n.NumberFormatter
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.utils.ImageSizeUtils
import com.ss.android.ugc.aweme.utils.RoundOutlineProvider

/**
 * listener gets onItemShow on every bind and onItemClick when a card is tapped while the network
 * is available.
 */
class LiveCardListAdapter(val context: Context, val listener: LiveCardClickListener) : RecyclerView.Adapter<LiveCardViewHolder>() {
    companion object {
        @JvmStatic
        var redirect: ChangeQuickRedirect? = null
    }

    /**
     * Replaced as a whole from outside; nothing here calls notify, so whoever assigns a new list
     * must refresh the adapter.
     */
    var awemeList: List<Aweme> = ArrayList()

    override fun getItemCount(): Int {
        val proxy = PatchProxy.proxy(arrayOf(), this, redirect, false, 83731)
        return if (proxy.isSupported) {
            (proxy.result as Int)
        } else {
            awemeList.size
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): LiveCardViewHolder {
        val proxy = PatchProxy.proxy(arrayOf(viewGroup, viewType), this, redirect, false, 83734)
        return if (proxy.isSupported) {
            (proxy.result as LiveCardViewHolder)
        } else {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            val itemView: View = LayoutInflater.from(context).inflate(R.layout.h5c, viewGroup, false);
            LiveCardViewHolder(itemView);
        }
    }

    override fun onBindViewHolder(holder: LiveCardViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, position), this, redirect, false, 83728).isSupported) {
            return
        }
        val aweme = this.awemeList[position]
        // Falls back to the live room title when the aweme has no title; with neither, the text is
        // cleared.
        holder.desc.text = aweme.title ?: aweme.newLiveRoomData?.title
        var user: User? = null
        // The author wins over the live room owner. With neither, the name and avatar are
        // cleared in this bind.
        if (aweme.author != null) {
            user = aweme.author
        } else if (aweme.newLiveRoomData != null) {
            user = aweme.newLiveRoomData.owner
        }
        holder.authorName.text = user?.nickname
        q.a(ImageModelUtils.fromUrlModel(user?.avatarThumb)).b(ImageSizeUtils.getImageSize(100)!!).a("AbsCellViewHolder").a(holder.authorAvatar as com.bytedance.lighten.options.k).b()

        // The cover uses the author only: the room cover when set, else the larger avatar, so an
        // aweme with no author gets a null cover even when it has a live room.
        var coverPath = aweme.author?.roomCover
        coverPath = if (coverPath == null) {
            aweme.author?.avatarLarger
        } else {
            aweme.author?.roomCover
        }
        // Give the cover a 0.75 width-to-height ratio and focus it on its top center
        val cover = holder.cover
        // The body runs only when neither proxy check reports support; the 0.75 ratio applies only
        // if the cover's parent is a FixedRatioFrameLayout.
        if (!PatchProxy.proxy(arrayOf(this, cover, 0.0f, 2, null), null, redirect, true, 83729).isSupported) {
            if (!PatchProxy.proxy(arrayOf(cover, 0.75f), this, redirect, false, 83730).isSupported) {
                val parent = cover.parent as ViewGroup
                if (parent is FixedRatioFrameLayout) {
                    parent.setWhRatio(0.75f)
                }
                (cover.hierarchy as GenericDraweeHierarchy).setActualImageFocusPoint(PointF(0.5f, 0.0f))
            }
        }

        q.a(ImageModelUtils.fromUrlModel(coverPath)).a("LiveCardListAdapter").a(holder.cover as com.bytedance.lighten.options.k).b()
        // Live cards choose their label in order: the operation label image, then the content
        // label image, then the plain text tag.
        if (aweme.isLive) {
            val operationLabel = aweme.newLiveRoomData?.operationLabel
            if (operationLabel != null) {
                q.a(ImageModelUtils.fromLiveImageModel(operationLabel)).a(holder.liveLabel as com.bytedance.lighten.options.k).a(object : com.bytedance.lighten.options.drawable.d() {
                    override fun a(id: Uri?, target: View?, imageInfo: com.bytedance.lighten.options.n?, animatable: Animatable?) {
                        if (!PatchProxy.proxy(arrayOf(id, target, imageInfo, animatable), this, redirect, false, 83725).isSupported && imageInfo != null) {
                            val params = holder.liveLabel.layoutParams
                            // Keeps the label's height and scales its width by a over b of the
                            // loaded image info, e.g. height 40 with a = 120 and b = 60 gives
                            // width 80.
                            val ratio = imageInfo.a.toFloat() / imageInfo.b
                            if (params != null) {
                                params.width = (params.height * ratio).toInt()
                            }
                            // Reassigning layoutParams makes the view lay out again with the new
                            // width.
                            holder.liveLabel.layoutParams = params
                        }
                    }

                    override fun a(id: Uri?, target: View?, e: Throwable?) {

                    }

                })
                // The image label and the text tag are exclusive, so one is always hidden.
                holder.liveLabel.visibility = View.VISIBLE
                holder.liveTagText.visibility = View.GONE
            } else if (aweme.newLiveRoomData?.contentLabel != null) {
                val contentLabel = aweme.newLiveRoomData?.contentLabel
                if (contentLabel != null) {
                    q.a(ImageModelUtils.fromLiveImageModel(contentLabel)).a(holder.liveLabel as com.bytedance.lighten.options.k).a(object : com.bytedance.lighten.options.drawable.d() {
                        override fun a(id: Uri?, target: View?, imageInfo: com.bytedance.lighten.options.n?, animatable: Animatable?) {
                            if (!PatchProxy.proxy(arrayOf(id, target, imageInfo, animatable), this, redirect, false, 83726).isSupported && imageInfo != null) {
                                val params = holder.liveLabel.layoutParams
                                val ratio = imageInfo.a.toFloat() / imageInfo.b
                                if (params != null) {
                                    params.width = (params.height * ratio).toInt()
                                }
                                holder.liveLabel.layoutParams = params
                            }
                        }

                        override fun a(id: Uri?, target: View?, e: Throwable?) {

                        }

                    })
                    holder.liveLabel.visibility = View.VISIBLE
                    holder.liveTagText.visibility = View.GONE
                }
            } else {
                // With no label image the text tag shows the fixed string instead.
                holder.liveLabel.visibility = View.GONE
                holder.liveTagText.visibility = View.VISIBLE
                holder.liveTagText.text = context.resources.getString(R.string.fb4)
            }
            // Every visibility is set in both branches because holders are recycled between live
            // and non-live items.
            holder.liveTag.visibility = View.VISIBLE
            holder.likeCount.visibility = View.GONE
            holder.replayTag.visibility = View.GONE
        } else {
            holder.likeCount.visibility = View.VISIBLE
            // A missing statistics object counts as 0 likes.
            holder.likeCount.text = NumberFormatter.formatCount(aweme.statistics?.diggCount ?: 0L)
            holder.liveTag.visibility = View.GONE
            holder.replayTag.visibility = View.VISIBLE
        }
        val adjustView = holder.itemView
        // Outline clipping needs API 21, so older devices keep square corners; the 2dp radius is
        // converted to pixels for this context.
        if (!PatchProxy.proxy(arrayOf(adjustView), this, redirect, false, 83732).isSupported && Build.VERSION.SDK_INT >= 21) {
            adjustView.outlineProvider = RoundOutlineProvider(UIUtils.dip2Px(context, 2.0f).toInt())
            adjustView.clipToOutline = true
        }
        // A new listener is set on each bind and captures the position and aweme of that bind.
        holder.rootView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf(view), this, redirect, false, 83727).isSupported) {
                    return
                }
                ClickAgent.onClick(view)
                // Without a network the tap only shows a message and the listener is not told.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    com.bytedance.ies.dmt.ui.e.c.b(context, R.string.dk3).a()
                    return
                }
                listener.onItemClick(position, view, aweme)
            }
        })
        // Called on every bind, so scrolling back to a card reports it again.
        listener.onItemShow(position, aweme)
    }
}
