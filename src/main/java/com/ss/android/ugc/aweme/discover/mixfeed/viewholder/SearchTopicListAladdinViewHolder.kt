/*
 * Shows a search card with a horizontal row of topics, opens a detail screen when one is tapped,
 * and logs taps and impressions. TopicCardListAdapter calls back onItemClick and onItemShow
 * through AwemeItemListener. onItemClick picks an opener from the topic's video list and type;
 * each opener posts a presenter with EventPoster and then routes to //aweme/detail. The three
 * type-based openers also store mob params in SearchMobLogger under the context's hash code.
 * onVideoEvent clears those params on event type 21, and it is only subscribed while the item view
 * is attached.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.router.SmartRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.adapter.AbsSearchViewHolder
import com.ss.android.ugc.aweme.discover.mixfeed.SearchCardInfo
import com.ss.android.ugc.aweme.discover.mixfeed.Topic
import com.ss.android.ugc.aweme.discover.mixfeed.search.SearchMixPresenter
import com.ss.android.ugc.aweme.discover.mixfeed.search.HotSearchMixPresenter
import com.ss.android.ugc.aweme.discover.mixfeed.search.TopicListPresenter
import com.ss.android.ugc.aweme.discover.presenter.CarListPresenter
import com.ss.android.ugc.aweme.feed.event.VideoEvent
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.utils.EventPoster
import com.ss.android.ugc.aweme.search.logging.SearchMobLogger
import com.ss.android.ugc.aweme.utils.EventBus2
import org.greenrobot.eventbus.Subscribe

/**
 * ViewHolder of item displaying topics
 */
class SearchTopicListAladdinViewHolder : AbsSearchViewHolder, AwemeItemListener {
    lateinit var adapter: TopicCardListAdapter
    /**
     * Needed by openOriginalSong, which throws when it is still null.
     */
    var topics: List<Topic>? = null
    var tokenType = ""
    var rank = 0
    var searchResultId = ""
    var searchKeyword = ""
    var searchQuery = ""
    /**
     * Only its token is read here, in openSongListDetail, and an empty token is used when it is
     * null.
     */
    var searchCardInfo: SearchCardInfo? = null
    /** The card's id, which the card-info binder sets. */
    var cardId = ""

    constructor(itemView: View) : super(itemView) {
        adapter = TopicCardListAdapter(itemView.context, this)
        itemView.findViewById<RecyclerView>(R.id.topic_list).adapter = adapter
        itemView.findViewById<RecyclerView>(R.id.topic_list).layoutManager =
                LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
        // Registration follows the view's attach state, so onVideoEvent is only subscribed while
        // the card is on screen and each attach is paired with one detach.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View?) {
                EventBus2.register(this@SearchTopicListAladdinViewHolder)
            }

            override fun onViewDetachedFromWindow(view: View?) {
                EventBus2.unregister(this@SearchTopicListAladdinViewHolder)
            }
        })
    }

    override fun onItemClick(position: Int, view: View, topic: Topic) {
        if (PatchProxy.proxy(arrayOf<Any>(position, view, topic), this, patchRedirect, false, 87560).isSupported) {
            return
        }
        // A non-empty video list takes priority over type. For example, a type 2 topic with 3
        // videos goes to openTopicVideo and gets videoCount 3. Types other than 1, 2 and 3 open
        // nothing but are still logged. Every branch yields "special_video".
        val videoFrom = when {
            topic.videoList != null && topic.videoList!!.size > 0 -> {
                // videoCount is overwritten with the list size before the detail screen opens.
                topic.videoCount = topic.videoList!!.size.toLong()
                openTopicVideo(topic)
                "special_video"
            }
            topic.type == 1 -> {
                openOriginMusicVideo(topic, view)
                "special_video"
            }
            topic.type == 2 -> {
                openOriginalSong(topic, view)
                "special_video"
            }
            topic.type == 3 -> {
                openSongListDetail(position, topic, view)
                "special_video"
            }
            else -> "special_video"
        }
        // A null result from getClickEventParams skips apply and is passed on to sendClickEvent.
        val params = getClickEventParams()?.apply {
            put("list_result_type", videoFrom)
            put("aladdin_button_type", "click_special_video")
            put("token_type", tokenType)
            put("aladdin_words", topic.name ?: "")
            put("list_item_id", topic.id ?: "")
            put("rank", rank.toString())
            put("search_result_id", searchResultId)
            put("aladdin_rank", position.toString())
        }
        sendClickEvent(params)
    }

    override fun onItemShow(position: Int, topic: Topic) {
        if (PatchProxy.proxy(arrayOf<Any>(position, topic), this, patchRedirect, false, 87564).isSupported) {
            return
        }
        // Mirrors the click params without aladdin_button_type, using the fixed list type.
        val params = getShowEventParams()?.apply {
            put("list_result_type", "special_video")
            put("token_type", tokenType)
            put("aladdin_words", topic.name ?: "")
            put("list_item_id", topic.id ?: "")
            put("rank", rank.toString())
            put("search_result_id", searchResultId)
            put("aladdin_rank", position.toString())
        }
        sendShowEvent(params)
    }

    private fun openTopicVideo(it: Topic) {
        if (PatchProxy.proxy(arrayOf<Any>(it), this, patchRedirect, false, 87554).isSupported) {
            return
        }
        // The topic's videos are posted in a CarListPresenter before routing, matching the
        // "from_no_request" video_from below.
        val awemePresenter = CarListPresenter()
        awemePresenter.setItems(it.videoList)
        EventPoster.post(awemePresenter)

        // Null when the list is empty, but onItemClick only calls this with a non-empty list.
        val aid = it.videoList?.firstOrNull()?.aid
        val bundle = Bundle().apply {
            putString("id", aid)
            putString("refer", "general_search")
            putString("video_from", "from_no_request")
            putInt("page_type", 9)
            putString("search_result_id", searchResultId)
            putString("list_result_type", "special_video")
            putString("list_item_id", it.id)
            putString("search_third_item_id", it.id)
            // The impression id comes from the holder's current mob params.
            putString("impr_id", getMobParams().implId)
        }
        SmartRouter.buildRoute(getContext(), "//aweme/detail").withParam(bundle).open()
    }

    private fun openOriginMusicVideo(topic: Topic, v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(topic, v), this, patchRedirect, false, 87559).isSupported) {
            return
        }

        EventPoster.post(HotSearchMixPresenter(topic))

        val bundle = Bundle().apply {
            putString("video_from", "from_search_topic_list")
            putString("enter_from", "general_search")
            putString("challenge_id", topic.id)
            putBoolean("isFromSearchTopic", true)
        }
        // The reveal starts at the tapped view's top-left corner and spans its full width and
        // height.
        val options = ActivityOptionsCompat
                .makeClipRevealAnimation(v, 0, 0, v.width, v.height)
        val builder = SmartRouter.buildRoute(v.context, "//aweme/detail")
                .withParam(bundle)
        builder.withBundleAnimation(options.toBundle()).open()
        // The key is the context's hash code, the same key onVideoEvent resets, so each host
        // screen keeps one set of params.
        val hashCode = itemView.context.hashCode()
        getMobParams().setSearchResultId(searchResultId)
                .setListResultType("special_video")
                .withAwemeTextProvider { topic.id ?: "" }
                .withSecondaryProvider { aweme: Aweme -> aweme.aid }
        SearchMobLogger.setMobParams(hashCode, getMobParams())
    }

    private fun openOriginalSong(topic: Topic, v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(topic, v), this, patchRedirect, false, 87557).isSupported) {
            return
        }
        val listPresenter = TopicListPresenter()
        // Posts the whole topic list rather than only the tapped topic, and throws
        // NullPointerException when topics is null.
        listPresenter.data = topics ?: throw NullPointerException()

        EventPoster.post(listPresenter)
        val bundle = Bundle().apply {
            putString("video_from", "from_search_topic_list")
            putString("enter_from", "general_search")
            putString("challenge_id", topic.id)
            putBoolean("isFromSearchTopic", true)
        }
        val options = ActivityOptionsCompat
                .makeClipRevealAnimation(v, 0, 0, v.width, v.height)
        val builder = SmartRouter.buildRoute(v.context, "//aweme/detail")
                .withParam(bundle)
        builder.withBundleAnimation(options.toBundle()).open()
        val hashCode = itemView.context.hashCode()
        // Runs before the chained calls below, which set the text provider again to return the
        // topic id.
        getMobParams().setAwemeTextProvider { aweme: Aweme -> aweme.aid }
        getMobParams().setSearchResultId(searchResultId)
                .setListResultType("special_video")
                .withAwemeTextProvider { topic.id ?: "" }
                .withSecondaryProvider { aweme: Aweme -> aweme.aid }
        SearchMobLogger.setMobParams(hashCode, getMobParams())
    }

    private fun openSongListDetail(position: Int, t: Topic, v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(position, t, v), this, patchRedirect, false, 87553).isSupported) {
            return
        }
        // Carries the card token, the keyword and the tapped position with the topic, so the
        // detail screen receives the topic's context in the list.
        val awemePresenter = SearchMixPresenter(searchCardInfo?.token ?: "", searchKeyword, position, t)
        EventPoster.post(awemePresenter)
        val bundle = Bundle().apply {
            putString("video_from", "from_search_topic_list")
            putString("enter_from", "general_search")
            putString("challenge_id", t.id)
            putBoolean("isFromSearchTopic", true)
        }
        val options = ActivityOptionsCompat.makeClipRevealAnimation(v, 0, 0, v.width, v.height)
        val builder = SmartRouter.buildRoute(v.context, "//aweme/detail")
                .withParam(bundle)
        builder.withBundleAnimation(options.toBundle()).open()

        val hashCode = itemView.context.hashCode()
        getMobParams().setSearchResultId(searchResultId)
                .setListResultType("special_video")
                .withAwemeTextProvider { t.id ?: "" }
                .withSecondaryProvider { aweme: Aweme -> aweme.aid }
        SearchMobLogger.setMobParams(hashCode, getMobParams())
    }

    @Subscribe
    fun onVideoEvent(event: VideoEvent) {
        if (PatchProxy.proxy(arrayOf<VideoEvent>(event), this, patchRedirect, false, 87561).isSupported) {
            return
        }
        // Events that arrive while the view is detached are ignored, even though detaching also
        // unregisters the holder.
        if (!ViewCompat.isAttachedToWindow(itemView)) {
            return
        }
        // Only event type 21 resets the params. Every other type returns here.
        if (event.type != 21) {
            return
        }
        // Clears the params that the openers stored under this context's hash code.
        if (getContext() != null) {
            val hashCode = getContext().hashCode()
            SearchMobLogger.resetMobParams(hashCode)
        }
    }

    companion object {
        /**
         * Exposed as a static field so PatchProxy can read it from the class.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
