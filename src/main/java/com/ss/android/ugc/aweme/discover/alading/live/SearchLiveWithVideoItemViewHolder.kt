/*
 * Builds the holder for one live item inside the search live-with-video card and binds its avatar,
 * name, cover and badge views. The constructor installs a LiveItemClickDelegate as
 * playStateListener. It then gives a LiveHolder the scroll manager, visibility checker, video
 * observer, feed item and that listener, and attaches the LiveHolder to the item view. The base
 * class reaches the same LiveHolder through delegate, which wraps it in a LivePlayerController.
 * Two nested listeners set the cover's width so that width and height keep the proportion of the
 * loaded image's a and b values.
 */
package com.ss.android.ugc.aweme.discover.alading.live

import android.graphics.drawable.Animatable
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.lighten.options.drawable.d
import com.bytedance.lighten.options.n
import com.bytedance.lighten.loader.SmartCircleImageView
import com.bytedance.lighten.loader.SmartImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl
import com.ss.android.ugc.aweme.discover.alading.video.ItemPlaybackController
import com.ss.android.ugc.aweme.discover.alading.video.SearchMultiVideoItemViewHolder
import com.ss.android.ugc.aweme.discover.mixfeed.player.LiveHolder
import com.ss.android.ugc.aweme.discover.mixfeed.player.SearchVideoView
import com.ss.android.ugc.aweme.discover.mixfeed.player.LiveHolder.LiveAttachStateListener
import com.ss.android.ugc.aweme.discover.mixfeed.player.LiveHolder.LiveCardClickListener
import com.ss.android.ugc.aweme.discover.mixfeed.player.LiveHolder.LivePlayListener
import com.ss.android.ugc.aweme.discover.mixfeed.player.LiveHolder.LivePlayRunnable
import com.ss.android.ugc.aweme.discover.mixfeed.tracking.EventParams
import com.ss.android.ugc.aweme.feed.widget.LinearGradientDraweeView
import com.ss.android.ugc.aweme.flowfeed.callback.ContainerStatusProvider
import com.ss.android.ugc.aweme.flowfeed.callback.PlayVideoObserver
import com.ss.android.ugc.aweme.flowfeed.utils.AbstractFlowItem
import com.ss.android.ugc.aweme.flowfeed.utils.ScrollStateManager
import com.ss.android.ugc.aweme.live.ILiveOuterService

class SearchLiveWithVideoItemViewHolder(itemView: View, mContainerStatusProvider: ContainerStatusProvider, scrollManager: ScrollStateManager, mPlayVideoObserver: PlayVideoObserver, parent: View) : SearchMultiVideoItemViewHolder(itemView, mContainerStatusProvider, scrollManager, mPlayVideoObserver) {

    /**
     * These are private copies of the constructor arguments, and the init block reads these fields
     * when it configures the LiveHolder.
     */
    private val containerStatusProvider2: ContainerStatusProvider = mContainerStatusProvider
    private val scrollManager2: ScrollStateManager = scrollManager
    var playVideoObserver2: PlayVideoObserver = mPlayVideoObserver

    internal val avatarView: SmartCircleImageView = itemView.findViewById(R.id.user_avatar)
    internal val nameView: TextView = itemView.findViewById(R.id.user_name)
    /**
     * coverImageView and liveBadgeView are nullable, so a layout without those ids leaves them
     * null, and both cover listeners check coverImageView before resizing it.
     */
    val coverImageView: SmartImageView? = itemView.findViewById(R.id.live_cover)
    val coverView: LinearGradientDraweeView = itemView.findViewById(R.id.cover)
    internal val liveBadgeView: SmartImageView? = itemView.findViewById(R.id.live_badge_view)
    val parentView: View = parent

    /**
     * This field is nullable and var, but the next line dereferences it with !! during
     * construction, so it must be non-null at that point. videoHelper keeps the LiveHolder it was
     * given even if this field is reassigned later.
     */
    var playController: LiveHolder? = LiveHolder()
    private val videoHelper: ItemPlaybackController = LivePlayerController(playController!!)
    var videoCallback: EventParams? = null
    private var searchVideoView: SearchVideoView? = null

    init {
        // This must run before the controller setup, because the listener set here is what gets
        // copied into coverListener below.
        playStateListener = LiveItemClickDelegate(itemView)
        val controller = playController
        if (controller != null) {
            controller.feedHelper = scrollManager2
            controller.visibilityChecker = containerStatusProvider2
            controller.itemCallback = playVideoObserver2
            // feedItem receives the inherited feedState, which must be an AbstractFlowItem, or the
            // cast throws during construction.
            controller.feedItem = feedState as AbstractFlowItem
            controller.coverListener = playStateListener
            // bind the live controller to this item view
            if (!PatchProxy.proxy(arrayOf<Any>(itemView), controller, LiveHolder.patchRedirect, false, 86435).isSupported) {
                if (!PatchProxy.proxy(arrayOf<Any>(itemView), controller, LiveHolder.patchRedirect, false, 86436).isSupported) {
                    // The attach-state listener gives the controller attach and detach callbacks
                    // for the item view. rootView must be set here before the 86434 step looks up
                    // views under it.
                    itemView.addOnAttachStateChangeListener(LiveAttachStateListener(controller))
                    controller.rootView = itemView
                }
                if (!PatchProxy.proxy(arrayOf<Any>(), controller, LiveHolder.patchRedirect, false, 86434).isSupported) {
                    controller.initialized = true
                    // These look up views under rootView; if the 86436 step was patched out and
                    // rootView is unset, both stay null.
                    controller.container = controller.rootView?.findViewById<FrameLayout>(R.id.live_play_container)
                    controller.coverView = controller.rootView?.findViewById<View>(R.id.cover)
                    controller.playRunnable = LivePlayRunnable(controller)
                    controller.playListener = LivePlayListener(controller)
                    // The play helper comes from the live outer service and takes the runnable and
                    // listener built on the two lines above, so those must be assigned first.
                    controller.liveController = (LiveOuterServiceImpl.createILiveOuterServicebyMonsterPlugin(false) as ILiveOuterService)
                            .generateLivePlayHelper(controller.playRunnable, controller.playListener)
                    // refreshLiveState runs last, once container, coverView and liveController are
                    // all set.
                    controller.refreshLiveState()
                }
                // This runs even when the 86434 step is skipped, but it only sets a listener if
                // rootView was assigned. It replaces any click listener already on the item view.
                controller.rootView?.setOnClickListener(LiveCardClickListener(controller))
            }
        }
    }

    override fun getVideoView(): SearchVideoView? {
        return searchVideoView
    }

    override fun getCoverView(): ImageView? {
        return coverView
    }

    /**
     * The base delegate is overridden with videoHelper, the LivePlayerController wrapping the
     * LiveHolder that init configured.
     */
    override val delegate: ItemPlaybackController
        get() = videoHelper

    /**
     * Only the four-argument callback does anything: it sets coverImageView's width to its current
     * layout height times imageInfo.a / imageInfo.b and leaves the height as it is. The
     * three-argument callback is empty. Example: a = 300, b = 400 and height 200 give width 150.
     */
    internal class CoverAspectListener(private val holder: SearchLiveWithVideoItemViewHolder) : d() {
        override fun a(uri: Uri?, view: View?, throwable: Throwable?) {}

        override fun a(uri: Uri?, view: View?, imageInfo: n?, animatable: Animatable?) {
            if (PatchProxy.proxy(arrayOf(uri, view, imageInfo, animatable), this, changeQuickRedirect, false, 83910).isSupported) {
                return
            }
            if (imageInfo != null) {
                val coverView = holder.coverImageView
                if (coverView != null) {
                    val layoutParams = coverView.layoutParams
                    // Dividing as Float keeps the fraction of the ratio. toInt then truncates the
                    // product toward zero, so 200 * 1.777… gives 355.
                    val coverAspect = imageInfo.a.toFloat() / imageInfo.b
                    if (layoutParams != null) {
                        layoutParams.width = (layoutParams.height * coverAspect).toInt()
                    }
                    // Assigning layoutParams back, even the same object, makes the view request a
                    // new layout with the changed width.
                    coverView.layoutParams = layoutParams
                }
            }
        }

        companion object {
            private var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * This does the same resizing as CoverAspectListener but under its own PatchProxy id, 83911,
     * so the two can be patched separately.
     */
    internal class CoverAspectRetryListener(private val holder: SearchLiveWithVideoItemViewHolder) : d() {
        override fun a(uri: Uri?, view: View?, throwable: Throwable?) {}

        override fun a(uri: Uri?, view: View?, imageInfo: n?, animatable: Animatable?) {
            if (PatchProxy.proxy(arrayOf(uri, view, imageInfo, animatable), this, changeQuickRedirect, false, 83911).isSupported) {
                return
            }
            if (imageInfo != null) {
                val coverView = holder.coverImageView
                if (coverView != null) {
                    val layoutParams = coverView.layoutParams
                    val coverAspect = imageInfo.a.toFloat() / imageInfo.b
                    if (layoutParams != null) {
                        layoutParams.width = (layoutParams.height * coverAspect).toInt()
                    }
                    coverView.layoutParams = layoutParams
                }
            }
        }

        companion object {
            private var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object ItemViewHolderCompanion {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
