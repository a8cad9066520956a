package com.ss.android.ugc.aweme.newfollow.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.flowfeed.callback.ContainerStatusProvider
import com.ss.android.ugc.aweme.flowfeed.callback.DiggAwemeListener
import com.ss.android.ugc.aweme.flowfeed.callback.FeedItemListener
import com.ss.android.ugc.aweme.flowfeed.ui.FollowFeedCommentLayout
import com.ss.android.ugc.aweme.flowfeed.ui.FollowFeedLayout
import com.ss.android.ugc.aweme.flowfeed.utils.ScrollStateManager
import com.ss.android.ugc.aweme.flowfeed.utils.compatTextExtra
import com.ss.android.ugc.aweme.longvideo.helper.LongVideoUtils
import com.ss.android.ugc.aweme.model.TextExtraStruct
import com.ss.android.ugc.aweme.utils.TimeFormatUtils2
import com.ss.android.ugc.aweme.views.MentionTextView

/**
 * A follow-feed card of a forwarded photo post: the author row (name, time, action icon), a
 * notice shown instead when the post is unavailable, then the parts that the card's style puts
 * into its stubs (inflateStubs: forward line, labels, cover, description, action bar), a divider
 * and the comments. The cover keeps its source's shape (adjustImageSize); taps go to the feed's
 * item listener.
 */
abstract class FollowFlowItemImageForwardViewHolder(
    itemView: FollowFeedLayout,
    @JvmField val mContainerStatusProvider: ContainerStatusProvider,
    @JvmField val mScrollStateManager: ScrollStateManager,
    @JvmField val mItemViewInteractListener: FeedItemListener?,
    @JvmField val mDiggAwemeListener: DiggAwemeListener,
    private val forwardStyle: Boolean
) : RecyclerView.ViewHolder(itemView) {
    lateinit var mAweme: Aweme
    /** The enter_from of the card's events. */
    var mEventType: String = "homepage_follow"
    /** Put before the description of a long video. */
    var labelPrefix: String = ""
    var mHeaderView: View? = null
    var mActionIcon: ImageView? = null
    var mActionText: TextView? = null
    var mCommentLayout: FollowFeedCommentLayout? = null
    lateinit var mLineDivider: View
    lateinit var mCreateTimeView: TextView
    lateinit var mAuthorView: TextView
    lateinit var mDescView: MentionTextView
    var mCoverView: RemoteImageView? = null
    var mForwardView: TextView? = null
    var mArgsView: TextView? = null

    val context: Context
        get() = itemView.context

    init {
        LayoutInflater.from(itemView.context).inflate(R.layout.item_follow_forward_image, itemView, true)
        initViews(itemView)
    }

    open fun isForwardStyle(): Boolean = forwardStyle

    /** Fills the card's stubs with its parts. */
    abstract fun inflateStubs(view: View)

    /** Finds the card's views (the stubs filled first) and sets their taps. */
    open fun initViews(view: View) {
        inflateStubs(view)
        mAuthorView = view.findViewById(R.id.follow_forward_author)
        mCreateTimeView = view.findViewById(R.id.follow_forward_time)
        mActionIcon = view.findViewById(R.id.follow_forward_action_icon)
        mActionText = view.findViewById(R.id.follow_forward_action_text)
        mHeaderView = view.findViewById(R.id.follow_forward_unavailable)
        mLineDivider = view.findViewById(R.id.follow_forward_divider)
        mCommentLayout = view.findViewById(R.id.follow_forward_comments)
        mDescView = view.findViewById(R.id.follow_forward_desc)
        mCoverView = view.findViewById(R.id.follow_forward_cover)
        mForwardView = view.findViewById(R.id.tv_forward)
        mArgsView = view.findViewById(R.id.follow_forward_args)
        mAuthorView.setOnClickListener { mItemViewInteractListener?.onUserClick(it, itemView, mAweme, mAweme.author) }
        mActionIcon?.setOnClickListener { mItemViewInteractListener?.onMoreClick(it, itemView, mAweme) }
        mCoverView?.setOnClickListener { onItemClick() }
        // A tap elsewhere on the card is the card's own click (onInsClick, which the card's style may take).
        itemView.setOnClickListener { onInsClick() }
        view.findViewById<View>(R.id.follow_forward_digg)?.setOnClickListener {
            mItemViewInteractListener?.onDiggClick(it, itemView, mAweme, mAweme.author)
            mDiggAwemeListener.onDiggAweme(mAweme)
        }
        view.findViewById<View>(R.id.follow_forward_comment)?.setOnClickListener { mItemViewInteractListener?.onCommentClick(it, itemView, mAweme) }
        view.findViewById<View>(R.id.follow_forward_share)?.setOnClickListener { mItemViewInteractListener?.onShareClick(it, itemView, mAweme) }
    }

    /** Shows the post: its author row, forward line, description, time, labels and cover. */
    fun bind(aweme: Aweme) {
        mAweme = aweme
        refreshContent()
        mForwardView?.text = context.getString(R.string.follow_flow_forward_from, aweme.author?.nickname.orEmpty())
        if (LongVideoUtils.isLongVideo(aweme)) bindDescWithLabel(mDescView, aweme) else bindDescription(mDescView, aweme)
        bindCreateTime()
        val labels = getTextList()
        mArgsView?.text = labels.joinToString(" · ")
        mArgsView?.visibility = if (labels.isEmpty()) View.GONE else View.VISIBLE
        val image = aweme.imageInfos?.firstOrNull()
        mCoverView?.let { cover ->
            cover.visibility = if (image == null) View.GONE else View.VISIBLE
            if (image != null) {
                adjustImageSize(cover, image.width, image.height)
                ImageLoader.bindImage(cover, image.labelThumb)
            }
        }
    }

    open fun refreshContent() {
        updateAuthorInfo()
        updateActionIcon()
        updateHeaderVisibility()
    }

    fun updateAuthorInfo() {
        mAuthorView.text = mAweme.author?.nickname
    }

    open fun updateActionIcon() {}

    open fun updateHeaderVisibility() {}

    open fun hideLineDivider() {}

    /** The card's label line (joined); none by default. */
    open fun getTextList(): List<String> = emptyList()

    open fun onInsClick() {
        onItemClick()
    }

    /** A tap on the card's content: the feed's cover tap. */
    fun onItemClick() {
        mItemViewInteractListener?.onCoverClick(itemView, itemView, mAweme)
    }

    /** The card was bound again to the same post. */
    open fun onRebind() {}

    /** The card is about to be reused. */
    open fun onRecycled() {}

    /** Sizes the cover for a srcWidth x srcHeight image; the cover's own size by default. */
    open fun adjustImageSize(coverView: View?, srcWidth: Int, srcHeight: Int) {}

    open fun bindDescription(mentionTextView: MentionTextView, aweme: Aweme?) {
        mentionTextView.text = aweme?.desc
    }

    open fun bindDescWithLabel(mentionTextView: MentionTextView, aweme: Aweme?) {
        mentionTextView.text = labelPrefix + aweme?.desc.orEmpty()
    }

    open fun getTextExtraList(aweme: Aweme): List<TextExtraStruct> = aweme.compatTextExtra()

    open fun bindCreateTime() {
        mCreateTimeView.text = TimeFormatUtils2.formatPastTime(context, mAweme.createTime * 1000L)
    }

    /** Pads the view horizontally by horizontalDp (and vertically by verticalDp). */
    fun applyPadding(view: View, horizontalDp: Float, verticalDp: Float = 0f) {
        applyPadding(view, horizontalDp, verticalDp, horizontalDp, verticalDp)
    }

    fun applyPadding(view: View, leftDp: Float, topDp: Float, rightDp: Float, bottomDp: Float) {
        view.setPadding(UIUtils.dip2Px(context, leftDp).toInt(), UIUtils.dip2Px(context, topDp).toInt(),
            UIUtils.dip2Px(context, rightDp).toInt(), UIUtils.dip2Px(context, bottomDp).toInt())
    }
}
