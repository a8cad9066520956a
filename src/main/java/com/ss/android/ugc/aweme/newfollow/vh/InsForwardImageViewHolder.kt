/*
 * Binds a forwarded image post in a follow-feed list, reusing the parent holder's fields and
 * listeners for the shared item layout. When the view is built, inflateStubs swaps in
 * forward-specific layouts, and initViews looks up the forward text view that init makes
 * clickable. Rebinding goes through refreshContent, which updates author info, the action icon and
 * header visibility in that order. Separate paths fill the description, the cover size and the
 * publish-time line from the current mAweme, and the forward label comes from getTextList.
 */
package com.ss.android.ugc.aweme.newfollow.vh

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub

import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.utils.ViewUtils
import com.ss.android.ugc.aweme.commercialize.anchor.AnchorType
import com.ss.android.ugc.aweme.emoji.helper.span.EmojiUtils
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.utils.AwemeFilterUtils
import com.ss.android.ugc.aweme.flowfeed.callback.ContainerStatusProvider
import com.ss.android.ugc.aweme.flowfeed.callback.DiggAwemeListener
import com.ss.android.ugc.aweme.flowfeed.callback.FeedItemListener
import com.ss.android.ugc.aweme.flowfeed.check.AwemeCheckUtils
import com.ss.android.ugc.aweme.flowfeed.ui.FollowFeedLayout
import com.ss.android.ugc.aweme.flowfeed.utils.ScrollStateManager
import com.ss.android.ugc.aweme.flowfeed.utils.compatTextExtra
import com.ss.android.ugc.aweme.longvideo.api.service.ILongVideoService
import com.ss.android.ugc.aweme.longvideo.helper.LongVideoUtils
import com.ss.android.ugc.aweme.newfollow.adapter.FollowFlowItemImageForwardViewHolder
import com.ss.android.ugc.aweme.opensdk.OpenSdkManager
import com.ss.android.ugc.aweme.shortvideo.view.MentionSpanStyle
import com.ss.android.ugc.aweme.utils.ForwardUtils
import com.ss.android.ugc.aweme.utils.TimeFormatUtils2
import com.ss.android.ugc.aweme.views.MentionTextView

/**
 * Passes true as the parent's last constructor argument, and marks most overrides final so
 * subclasses can change only stub inflation, view lookup and rebinding.
 */
open class InsForwardImageViewHolder(
    itemView: FollowFeedLayout,
    provider: ContainerStatusProvider,
    scrollStateManager: ScrollStateManager,
    itemViewInteractListener: FeedItemListener,
    diggAwemeListener: DiggAwemeListener
) : FollowFlowItemImageForwardViewHolder(
    itemView, provider, scrollStateManager, itemViewInteractListener, diggAwemeListener, true
) {
    final override fun isForwardStyle() = true

    /**
     * Set in initViews from the tv_forward view; a click on it is routed through onInsClick to the
     * generic item click.
     */
    private lateinit var liveContentLayout: DmtTextView

    init {
        liveContentLayout.setOnClickListener {
            onInsClick()
        }
        // The comment layout is optional here, so its display type is set only when it exists.
        mCommentLayout?.setDisplayType(true)
    }

    final override fun refreshContent() {
        updateAuthorInfo()
        updateActionIcon()
        updateHeaderVisibility()
    }

    final override fun hideLineDivider() {
        mLineDivider.visibility = View.GONE
    }

    /**
     * Exits before touching the views when the post has no author. The author's own posts get a
     * delete icon with no label; other posts get the dislike icon with its label shown.
     */
    final override fun updateActionIcon() {
        if (mAweme.author == null) return
        if (AwemeCheckUtils.isSelfAuthored(mAweme)) {
            mActionIcon!!.setImageResource(R.drawable.ic_button_delete)
            mActionText!!.visibility = View.GONE
        } else {
            mActionIcon!!.setImageResource(R.drawable.feed_dontlike_normal)
            mActionText!!.visibility = View.VISIBLE
        }
    }

    final override fun onRecycled() {

    }

    final override fun updateHeaderVisibility() {
        if (AwemeFilterUtils.shouldHideHeader(mAweme)) {
            ViewUtils.setVisibility(mHeaderView, View.VISIBLE)
        } else {
            ViewUtils.setVisibility(mHeaderView, View.GONE)
        }
    }

    /**
     * Holds one entry, the localized forward caption, only when the post is not filtered and
     * ForwardUtils reports forward text; otherwise the list is empty.
     */
    final override fun getTextList(): List<String> = arrayListOf<String>().apply {
        if (!AwemeFilterUtils.isFiltered(mAweme) && ForwardUtils.hasForwardText(mAweme)) {
            add(context.getString(R.string.follow_flow_forward_text))
        }
    }

    final override fun onInsClick() {
        onItemClick()
    }

    /**
     * One ViewStub variable is reused, each stub gets a forward-specific layout before inflation,
     * and each inflated view then gets its own padding values.
     */
    override fun inflateStubs(view: View) {
        var stub = view.findViewById<ViewStub>(R.id.view_stub_forward)
        stub.layoutResource = R.layout.layout_forward_text
        applyPadding(stub.inflate(), 4f)

        stub = view.findViewById(R.id.view_stub_cover)
        stub.layoutResource = R.layout.layout_feed_cover_forward
        applyPadding(stub.inflate(), 12f)

        stub = view.findViewById(R.id.description_stub)
        stub.layoutResource = R.layout.layout_feed_description_forward
        applyPadding(stub.inflate(), 12f, 0f, 0f, 0f)

        stub = view.findViewById(R.id.view_stub_args)
        stub.layoutResource = R.layout.layout_follow_flow_args_text_forward
        applyPadding(stub.inflate(), 16f)

        stub = view.findViewById(R.id.layout_action_stub)
        stub.layoutResource = R.layout.layout_feed_item_action_image_forward
        applyPadding(stub.inflate(), 0f, 4f)
    }

    /**
     * The cover always spans the full screen width and gets a top margin of 16dp; only the height
     * depends on the source aspect ratio.
     */
    final override fun adjustImageSize(coverView: View?, srcWidth: Int, srcHeight: Int) {
        val dstWidth = IntArray(2)

        // A height-to-width ratio is computed in float. A zero width yields Infinity for a
        // non-zero height, which takes the vertical branch, or NaN for a zero height, which takes
        // the horizontal branch and gives a height of 0.
        val srcRatio = srcHeight / srcWidth.toFloat()
        val screenWidth = UIUtils.getScreenWidth(context)
        val screenPadding = UIUtils.dip2Px(context, 16f).toInt()

        val type: String
        // Ratios above the cap are clipped: on a 1080px screen a 1000x2000 image (ratio 2.0) gets
        // height 1.2533333*1080 ≈ 1353px, while a 1000x500 image (ratio 0.5) gets 540px.
        if (srcRatio > MAX_IMAGE_HEIGHT_RATIO) {
            type = "vertical"
            dstWidth[1] = (MAX_IMAGE_HEIGHT_RATIO * screenWidth).toInt()
        } else {
            type = "horizontal"
            dstWidth[1] = (screenWidth * srcRatio).toInt()
        }

        val layoutParams = coverView?.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.run {
            width = screenWidth
            height = dstWidth[1]
            setMargins(0, screenPadding, 0, 0)
            // The size description is built but not used.
            String.format(
                "calculateSize: type=%s, srcWidth=%d, srcHeight=%d, dstWidth=%d, dstHeight=%d",
                type,
                srcWidth,
                srcHeight,
                dstWidth[0],
                dstWidth[1]
            )
            coverView?.layoutParams = this
        }
    }

    /**
     * Shows the view only for a non-empty description, then layers emoji spans, a 15sp span size,
     * clickable mention spans and link movement so the spans receive taps.
     */
    final override fun bindDescription(mentionTextView: MentionTextView, aweme: Aweme?) {
        if (aweme == null) return
        if (!aweme.isHashTag) AwemeCheckUtils.convertChallenges(aweme)
        if (!TextUtils.isEmpty(aweme.desc)) {
            mentionTextView.text = aweme.desc
            mentionTextView.visibility = View.VISIBLE
            EmojiUtils.applyEmojiSpans(mentionTextView)
            mentionTextView.setSpanSize(UIUtils.sp2px(context, 15f))
            mentionTextView.highlightColor =
                mentionTextView.resources.getColor(R.color.bg_transparent)

            // Mention taps are forwarded with the whole item view and the bound post, not just the
            // tapped span.
            mentionTextView
                .setOnSpanClickListener { view, text -> mItemViewInteractListener?.onMentionClick(view, text, itemView, mAweme) }
            mentionTextView.setTextExtraList(
                aweme.compatTextExtra(),
                MentionSpanStyle(true)
            )
            mentionTextView.movementMethod = LinkMovementMethod.getInstance()

        } else {
            mentionTextView.visibility = View.GONE
        }
    }

    override fun initViews(view: View) {
        super.initViews(view)
        liveContentLayout = itemView.findViewById(R.id.tv_forward)
    }

    /**
     * Unlike bindDescription, the view is always shown, even for an empty description, and the
     * text is prefixed with labelPrefix. Long videos get an extra label span built by the
     * long-video service.
     */
    final override fun bindDescWithLabel(mentionTextView: MentionTextView, aweme: Aweme?) {
        if (aweme == null) return
        if (!aweme.isHashTag) AwemeCheckUtils.convertChallenges(aweme)
        if (LongVideoUtils.isLongVideo(aweme)) {
            mentionTextView.text = ILongVideoService.getInstance().getLongVideoLabelSpanUtils().buildLabelSpan(
                context, String.format("%s%s", labelPrefix, aweme.desc), aweme, mEventType, 0
            )
        } else {
            mentionTextView.text = String.format("%s%s", labelPrefix, aweme.desc)
        }
        mentionTextView.visibility = View.VISIBLE
        EmojiUtils.applyEmojiSpans(mentionTextView)
        mentionTextView.setSpanSize(UIUtils.sp2px(context, 15f))
        mentionTextView
            .setOnSpanClickListener { view, text -> mItemViewInteractListener?.onMentionClick(view, text, itemView, mAweme) }
        mentionTextView.setTextExtraList(
            getTextExtraList(aweme),
            MentionSpanStyle(true)
        )
        mentionTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Rebinding refreshes the author, action and header parts only.
     */
    override fun onRebind() {
        refreshContent()
    }

    final override fun bindCreateTime() {
        // createTime is scaled by 1000, treating it as seconds and passing milliseconds to the
        // formatter.
        var timeText = TimeFormatUtils2.formatPastTime(context, mAweme.createTime * 1000L)
        mAweme?.anchorInfo?.let {
            // Only open-platform anchors add to the time text; any other or missing anchor type
            // leaves it unchanged.
            if (it.type == null || it.type.toInt() != AnchorType.OPEN_PLATFORM_ANCHOR.TYPE) {
                return@let
            }

            // The app is looked up by the anchor's extra string, and if any step of the lookup
            // chain yields null, the time text stays as it was. Otherwise the app name is appended
            // after two spaces.
            OpenSdkManager.instance
                .getAppInfo(mAweme?.anchorInfo?.extra ?: "")
                ?.getBaseInfo()
                ?.getAppName()
                ?.let { timeText = "$timeText  $it" }
        }
        mCreateTimeView.text = context.getString(R.string.aweme_publish_time, timeText)
    }

    companion object {
        /**
         * The tallest height-to-width ratio a cover may take, used as the cutoff between the
         * vertical and horizontal sizing cases.
         */
        private const val MAX_IMAGE_HEIGHT_RATIO = 1.2533333f
    }
}
