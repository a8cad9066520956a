package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.common.utility.UIUtils
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.mixfeed.SearchRecomWordModel
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.flowfeed.callback.ContainerStatusProvider
import com.ss.android.ugc.aweme.flowfeed.callback.DiggAwemeListener
import com.ss.android.ugc.aweme.flowfeed.ui.FollowFeedLayout
import com.ss.android.ugc.aweme.flowfeed.utils.ScrollStateManager

/**
 * A video of the mixed results as a flow-feed card of modules: the head (author), the content
 * (the video, which plays on a tap while the page may play), the description and the time row.
 * Each module is a stub of the card's layout that initStubs inflates once; bindModules binds them.
 */
open class SearchMixVideoViewHolder(
    itemView: FollowFeedLayout,
    protected val provider: ContainerStatusProvider,
    protected val scrollStateManager: ScrollStateManager,
    protected val diggAwemeListener: DiggAwemeListener,
    protected val searchRecomWordModel: SearchRecomWordModel
) : RecyclerView.ViewHolder(itemView) {

    @JvmField
    protected var mAweme: Aweme? = null
    @JvmField
    protected val mItemViewRect = Rect()
    @JvmField
    protected val mLocation = IntArray(2)
    /** Whether the content's video plays. */
    var isPlaying = false
        private set

    init {
        initStubs(itemView)
        bindItemView(itemView)
    }

    fun bind(aweme: Aweme) {
        mAweme = aweme
        isPlaying = false
        bindModules()
    }

    /** True for a card that is itself an ad's styled card. */
    open fun getAdStyle(): Boolean = mAweme?.awemeRawAd != null

    open fun bindModules() {
        bindHead()
        bindContent()
        bindVideo()
        bindDescription()
        bindFollowTime()
    }

    open fun initStubs(root: View) {
        inflateStub(root, R.id.headStub, R.layout.layout_feed_video_mix_search_head)
        inflateStub(root, R.id.contentStub, R.layout.layout_feed_video_content)
        inflateStub(root, R.id.followTimeStub, R.layout.layout_feed_video_time)
    }

    private fun inflateStub(root: View, stubId: Int, layout: Int): View =
        root.findViewById<ViewStub>(stubId).apply { layoutResource = layout }.inflate()

    /** The card's own padding around its modules. */
    open fun bindItemView(itemView: FollowFeedLayout) {
        val padding = UIUtils.dip2Px(itemView.context, 12f).toInt()
        itemView.setPadding(padding, padding, padding, padding)
    }

    /** Sets a module's side inset, in dp (0 lays it edge to edge). */
    protected fun applyAlpha(view: View, insetDp: Float) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val inset = UIUtils.dip2Px(view.context, insetDp).toInt()
        params.leftMargin = inset
        params.rightMargin = inset
        view.layoutParams = params
    }

    /** The item's place on screen, in window coordinates. */
    open fun getItemRect(): Rect {
        itemView.getGlobalVisibleRect(mItemViewRect)
        return mItemViewRect
    }

    /** The page shows again. */
    open fun onResume() {
        bindVideo()
    }

    fun bindHead() {
        val name = itemView.findViewById<TextView>(R.id.mix_video_author_name) ?: return
        name.text = mAweme?.author?.nickname
        name.setOnClickListener {
            mAweme?.author?.let { SmartRouter.buildRoute(itemView.context, "aweme://user/profile/" + it.uid).open() }
        }
    }

    fun bindContent() {
        val content = itemView.findViewById<View>(R.id.mix_video_content) ?: return
        content.setOnClickListener {
            isPlaying = !isPlaying && provider.canPlay()
            bindVideo()
        }
        itemView.findViewById<TextView>(R.id.mix_video_digg)?.setOnClickListener {
            mAweme?.let { diggAwemeListener.onDiggAweme(it) }
        }
    }

    /** A video plays only while the page may play; the play mark shows while it does not. */
    fun bindVideo() {
        if (!provider.canPlay()) {
            isPlaying = false
        }
        itemView.findViewById<View>(R.id.mix_video_play_mark)?.visibility = if (isPlaying) View.GONE else View.VISIBLE
    }

    fun bindDescription() {
        itemView.findViewById<TextView>(R.id.mix_video_desc)?.text = mAweme?.desc
    }

    fun bindFollowTime() {
        val digg = mAweme?.statistics?.diggCount ?: 0L
        itemView.findViewById<TextView>(R.id.mix_video_digg)?.text = digg.toString()
    }
}
