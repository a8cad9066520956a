/*
 * Binds one Aweme into a grid cell (description, cover, avatar, like count, nickname and duration
 * label) and sizes the cell height from the video's proportions. The bound item is kept in
 * currentAweme and as a view tag, so a repeat bind skips the view work. playVideo attaches the
 * item to the player session keyed by sessionId and installs listeners that write playbackPosition
 * and accumulatedDuration; the listener classes then read and reset these fields through this
 * holder.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.adapter

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.common.utility.UIUtils
import com.bytedance.jedi.ext.adapter.JediSimpleViewHolder
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.AvatarImageView
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.viewmodel.AnchorVideosModel
import com.ss.android.ugc.aweme.commerce.sdk.session.PlayerParams
import com.ss.android.ugc.aweme.commerce.sdk.session.PlayerSessionManager
import com.ss.android.ugc.aweme.commerce.sdk.session.SessionPlayer
import com.ss.android.ugc.aweme.commerce.sdk.util.AwemePlayUtil
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.i18n.NumberFormatter

/**
 * onItemClick and onFirstShow are optional; ItemClickListener reads onItemClick through this
 * holder, and onFirstShow fires only for aids not yet in the shared shown record.
 */
class AnchorVideoViewHolder(view: View, val sessionId: String,val onItemClick: ((Aweme) -> Unit)?,private val onFirstShow: ((Aweme) -> Unit)?) : JediSimpleViewHolder<Aweme>(view) {

    val viewModel: AnchorVideosModel by diViewModel(null)
    var currentAweme: Aweme? = null
    private val descText: TextView? =itemView.findViewById(R.id.desc)
    private val coverImage: RemoteImageView = itemView.findViewById(R.id.video_image_cover)
    private val nicknameText: TextView? =itemView.findViewById(R.id.nickname)
    private val avatarImage: AvatarImageView? = itemView.findViewById(R.id.anchor_header_avatar)
    private val diggCountText: TextView? =itemView.findViewById(R.id.like)
    private val promotionView: View? = itemView.findViewById(R.id.promotion_container)
    val durationText: TextView? = itemView.findViewById(R.id.duration)
    val backgroundView: View? = itemView.findViewById(R.id.duration_background)
    val videoContainer: RelativeLayout? = itemView.findViewById(R.id.container)

  /**
   * Last position reported by VideoDurationListener, plus the sum of full durations from earlier
   * loops; DurationEndAction resets both to 0.
   */
  var playbackPosition: Long = 0
    var accumulatedDuration: Long = 0
    /**
     * The item is stored before any check, so playVideo targets the latest bound item even when
     * view binding is skipped.
     */
    override fun a(item: Aweme) { currentAweme = item
       PlayerSessionManager.prepareContainer(sessionId, itemView.findViewById<RelativeLayout>(R.id.video_wrap_box_anchor))
        currentAweme?.let { aweme ->
         // The views already show this item, so they are not bound again
         val realAweme=  if(aweme == itemView.getTag(R.drawable.duration_background_expanded)) return@let else aweme
            descText?.visibility = if (TextUtils.isEmpty(realAweme.desc)) View.GONE else View.VISIBLE
            descText?.text = realAweme.desc

            videoContainer?.let { c ->
                val targetWidth = (UIUtils.getScreenWidth(c.context) - UIUtils.dip2Px(c.context, 1f)).toInt() / 2
                val h = realAweme.video.let { (it.height.toFloat() / it.width).coerceAtMost(1.3652694f) }
                val r = realAweme.video.let {
                    when {

                        // Above a width/height ratio of 1.7777778 the height is clamped at
                        // targetWidth / 1.7777778, and below 0.61513156 it is clamped at
                        // targetWidth / 0.61513156; otherwise it follows height/width capped at
                        // 1.3652694. For example, 1000x500 gives 302, 1080x1080 gives 538 and
                        // 720x1280 gives 874.
                        it.width.toFloat() / it.height > 1.7777778f -> targetWidth / 1.7777778f
                        it.width.toFloat() / it.height > 0.61513156f -> targetWidth.toFloat()*((it.height.toFloat() / it.width).coerceAtMost(1.3652694f))
                        else -> targetWidth / 0.61513156f
                    }
                }
                c.layoutParams?.height = r.toInt()
            }
            realAweme.video?.originCover?.let {
                coverImage.let { it1 -> ImageLoader.bindImage(it1, it) }
            }
            realAweme.author?.avatarMedium?.let {
                avatarImage.let { it1 -> ImageLoader.bindImage(it1, it) }
            }

            val diggCount = realAweme.statistics.diggCount
            diggCountText?.text = NumberFormatter.format(diggCount)
            nicknameText?.text = realAweme.author.nickname
            durationText?.text = SessionPlayer.DurationFormatter.format(realAweme.video.duration.toLong())
            backgroundView?.setBackgroundResource(R.drawable.duration_background)
            // Saves the bound item under this tag id so the equality check above recognises a
            // repeat bind.
            itemView.setTag(R.drawable.duration_background_expanded, currentAweme)
            itemView.setOnClickListener(ItemClickListener(this, aweme))
            promotionView?.setOnClickListener(PromotionClickListener(realAweme, this, aweme))
            promotionView?.visibility = View.GONE
        }
        // This runs outside the let block, so the first-show check also happens when binding was
        // skipped; adding the aid after invoking keeps later binds of it silent.
        if (!AnchorVideoShowRecord.shownAids.contains(item.aid)) {
            onFirstShow?.invoke(item)
            AnchorVideoShowRecord.shownAids.add(item.aid)
        }
    }
    fun playVideo(durationCB: ((Long, String?, String?) -> Unit)?) {
        currentAweme?.let {
            if (AwemePlayUtil.canPlay(it)) {
                // Registers the muted session on every call, but attaches only when the session
                // does not report this item as shown; a null answer counts as not shown.
                PlayerSessionManager.register(itemView.context, sessionId, PlayerParams(mute = true, coverHint = "cover", positionHint ="reuse"))
                PlayerSessionManager
                    .getSession(sessionId)?.run {
                        if(isShown(currentAweme!!) != true){
                            PlayerSessionManager.attach(sessionId,
                                itemView.findViewById<RelativeLayout>(R.id.video_wrap_box_anchor),currentAweme!!)
                            val videoDuration = currentAweme?.video?.duration?.toLong() ?: 0L
                            setDurationListener(VideoDurationListener(videoDuration, this@AnchorVideoViewHolder, durationCB))
                            setDurationEndListener(DurationEndAction(videoDuration, this@AnchorVideoViewHolder, durationCB))
                        }
                    }
            }
        }
    }

    fun handleItemClick() {
        // Called by ItemClickListener before the external onItemClick callback runs.
        a(viewModel, ModelClickCallback(this))
    }

    companion object

}
