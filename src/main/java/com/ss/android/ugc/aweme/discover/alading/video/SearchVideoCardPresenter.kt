/*
 * Presents a search result card that holds a horizontal list of videos. It hands data binding and
 * every playback callback to a lazily built CardPlaybackController, and it attaches a
 * PagerSnapLeftHelper to the list the first time recyclerView is read. The presenter registers
 * itself on EventBus2 while the card's view is attached and unregisters on detach, so onVideoEvent
 * only runs during that window. setAwemeList binds the first aweme to the player and keeps the
 * whole list. When a qualifying video event names an aweme in that list, the list scrolls so that
 * item sits at its start.
 */
package com.ss.android.ugc.aweme.discover.alading.video

import android.text.TextUtils
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.discover.alading.AladingCardHolder
import com.ss.android.ugc.aweme.discover.alading.AwemeCardListAdapter
import com.ss.android.ugc.aweme.discover.alading.SearchAladingCardViewHolder
import com.ss.android.ugc.aweme.feed.event.VideoEvent
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.flowfeed.callback.ContainerStatusProvider
import com.ss.android.ugc.aweme.flowfeed.callback.PlayVideoObserver
import com.ss.android.ugc.aweme.search.logging.SearchMobLogger
import com.ss.android.ugc.aweme.utils.EventBus2
import org.greenrobot.eventbus.Subscribe

/**
 * Presenter for the video card in a search result
 */
abstract class SearchVideoCardPresenter(
    viewHolder: SearchAladingCardViewHolder,
    containerStatusProvider: ContainerStatusProvider,
    containerStatus: PlayVideoObserver?
) : AladingCardHolder(viewHolder), FeedPlayerCallback {

    /**
     * Holds the list that onVideoEvent searches; setAwemeList stores it even when it is null or
     * empty.
     */
    @JvmField
    var awemeList: List<Aweme>? = null

    @JvmField
    var containerStatus: PlayVideoObserver? = containerStatus

    /**
     * The first read attaches the snap helper once and then returns the holder's own RecyclerView;
     * building playerController reads recyclerView, so creating the controller also attaches the
     * helper.
     */
    private val recyclerViewLazy = lazy {
        PagerSnapLeftHelper()
            .attachToRecyclerView(viewHolder.recyclerView)

        viewHolder.recyclerView
    }

    val recyclerView: RecyclerView by recyclerViewLazy

    /**
     * The cast assumes the holder's list uses a LinearLayoutManager; it is only read when
     * scrolling to an event's aweme.
     */
    private val layoutManagerLazy = lazy { viewHolder.recyclerView.layoutManager as LinearLayoutManager }

    /**
     * Fixed at 10 for every subclass, since the override is final.
     */
    final override val preloadCount: Int get() = 10

    /**
     * Captures containerStatus as it is at first access; assigning the field later does not reach
     * a controller that is already built.
     */
    private val playerControllerLazy = lazy {
        CardPlaybackController(recyclerView, itemView, this.containerStatus, containerStatusProvider)
    }

    val playerController: CardPlaybackController by playerControllerLazy

    val itemView: View get() = viewHolder.itemView

    fun getCurrentPlayer(): PlayerViewHolder? = playerController.getCurrentPlayer()

    fun bindVideoData(playbackControl: VideoPlaybackControl?) {
        playerController.bindVideoData(playbackControl)
    }

    fun bindPlayerEvent(playerHolder: PlayerViewHolder?) {
        playerController.bindPlayerEvent(playerHolder)
    }

    final override fun getPlayerView(): View = playerController.playerView

    /**
     * Only element 0 is bound to the player; a list of three binds the first aweme and stores all
     * three for later index lookups.
     */
    fun setAwemeList(list: List<Aweme>?) {
        if (!list.isNullOrEmpty()) {
            bindAweme(list[0])
        }
        awemeList = list
    }

    private fun bindAweme(aweme: Aweme) {
        playerController.bindAweme(aweme)
    }

    final override fun isPlaying(): Boolean = playerController.isPlaying()

    final override fun onPlayStart() {
        playerController.onPlayStart()
    }

    final override fun onPlayPause() {
        playerController.onPlayPause()
    }

    final override fun onPlayStop() {
        playerController.onPlayStop()
    }

    final override fun onPlayComplete() {
        playerController.onPlayComplete()
    }

    final override fun onPlayRelease() {
        playerController.onPlayRelease()
    }

    /**
     * Tying registration to attach and detach keeps the presenter off the bus while its view is
     * not in a window.
     */
    init {
        viewHolder.itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {
                EventBus2.register(this@SearchVideoCardPresenter)
            }

            override fun onViewDetachedFromWindow(v: View?) {
                EventBus2.unregister(this@SearchVideoCardPresenter)
            }
        })
    }

    /**
     * Scrolls the card list to the aweme carried by the event.
     */
    @Subscribe
    fun onVideoEvent(event: VideoEvent) {
        // Events pass only when the card is attached, a current player exists and is user visible,
        // and the event type is 21; mob params are reset only after all of these checks pass.
        if (!ViewCompat.isAttachedToWindow(viewHolder.itemView)) return
        val player = getCurrentPlayer() ?: return
        if (!player.isUserVisible) return
        if (event.type != 21) return

        if (itemView != null) {
            val hash = itemView.context.hashCode()
            SearchMobLogger.resetMobParams(hash)
        }

        val aweme = event.data as? Aweme ?: return
        // An aweme whose aid equals AwemeCardListAdapter.getPreAid() is ignored.
        if (TextUtils.equals(AwemeCardListAdapter.getPreAid(), aweme.aid)) {
            return
        }
        val dataList = awemeList!!

        // Matches the first aweme with an equal aid; a match at position 2 scrolls item 2 flush to
        // the start with offset 0, and no match leaves the list unchanged.
        val index = dataList.indexOfFirst {
            TextUtils.equals(it.aid, aweme.aid)
        }

        if (index != -1) {
            layoutManagerLazy.value
                .scrollToPositionWithOffset(index, 0)
        }
    }
}
