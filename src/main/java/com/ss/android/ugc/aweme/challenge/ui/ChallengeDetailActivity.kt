/*
 * Builds the page in code, with a title above a live list, then fetches the first twenty rooms on
 * a shared background thread and posts the reply back to the main thread. A reply fills the
 * challenge fields, adds the media card and the Lynx cards between the title and the list when
 * they are present, and sets the list's adapter; a failed load turns the title into a retry
 * button. Pause and resume reach the attached preview cell, and the ChallengeHeaderHost methods
 * let views under this context steer the header, the scrolling and room entry.
 */
package com.ss.android.ugc.aweme.challenge.ui

import androidx.fragment.app.FragmentActivity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.challenge.AwemeClickListener
import com.ss.android.ugc.aweme.challenge.api.ChallengeLiveApi
import com.ss.android.ugc.aweme.challenge.live.LiveChallengeDetailAwemeViewHolder
import com.ss.android.ugc.aweme.challenge.live.LiveChallengeDetailViewHolderV2
import com.ss.android.ugc.aweme.challenge.model.ChallengeDetailParam
import com.ss.android.ugc.aweme.challenge.ui.viewholder.ChallengeMediaCardViewHolder
import com.ss.android.ugc.aweme.challenge.ui.lynx.LynxPageHolder
import com.ss.android.ugc.aweme.challenge.ui.viewholder.abs.ChallengeHeaderHost
import com.ss.android.ugc.aweme.common.widget.scrollablelayout.ScrollableLayout
import com.ss.android.ugc.aweme.common.widget.scrollablelayout.ScrollableLayout.ScrollableLayoutListener
import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl
import com.ss.android.ugc.aweme.discover.model.Challenge
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct
import java.util.concurrent.Executors

/**
 * A challenge (hashtag) page (routes aweme://challenge/detail/{cid}, or //challenge/detail with the
 * id given as "id", or the hashtag's name with `extra_challenge_is_hashtag`; `in_dialog=1` when it
 * shows as a dialog): the challenge's name and its live tab,
 * the rooms now live under it. The first room previews inline. A challenge about a film or series
 * shows that media's card under its name.
 */
class ChallengeDetailActivity : FragmentActivity(), ChallengeHeaderHost, AwemeClickListener {
    override var keyword: String = ""
    override var challenge: Challenge? = null
    override var awemeList: List<Aweme>? = null
    /**
     * Set first in onCreate from the intent, then replaced after a load with the server's
     * challenge id, keeping isInDialog.
     */
    override lateinit var detailParam: ChallengeDetailParam
    var boundRoom: LiveRoomStruct? = null
    lateinit var page: ScrollableLayout
    lateinit var titleView: TextView
    lateinit var liveList: RecyclerView
    var mediaCard: ChallengeMediaCardViewHolder? = null
    /** The challenge's Lynx card list, when it has cards. */
    var lynxPage: LynxPageHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data
        val cid = intent.getStringExtra("id") ?: uri?.getQueryParameter("id")
            ?: uri?.lastPathSegment?.takeIf { it != "detail" } ?: ""
        // Only the exact value "1" marks the page as shown in a dialog.
        detailParam = ChallengeDetailParam(cid, uri?.getQueryParameter("in_dialog") == "1")
        page = ScrollableLayout(this)
        page.orientation = LinearLayout.VERTICAL
        titleView = TextView(this)
        titleView.textSize = 20f
        titleView.setPadding(32, 32, 32, 16)
        liveList = RecyclerView(this)
        liveList.layoutManager = LinearLayoutManager(this)
        liveList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Hands the list's offset and scroll range to the page on every scroll, so the
                // page, whose listeners come from setScrollListener and addScrollListener, learns
                // of scrolling inside the list.
                page.dispatchScroll(recyclerView.computeVerticalScrollOffset(), recyclerView.computeVerticalScrollRange())
            }
        })
        page.addView(titleView)
        // A height of 0 with weight 1 makes the list take whatever height the views above it
        // leave.
        page.addView(liveList, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(page)
        load(cid, intent.getBooleanExtra("extra_challenge_is_hashtag", false))
    }

    private fun load(cid: String, isHashtag: Boolean) {
        val main = Handler(Looper.getMainLooper())
        // One thread serves all loads, so a retry queues behind any request still running.
        LOADER.execute {
            val response = try {
                ChallengeLiveApi.fetchLiveList(cid, 0, 20, isHashtag)
            } catch (e: Exception) {
                // Any exception from the blocking call becomes null and leads to the retry title
                // below.
                null
            }
            main.post {
                // The reply may arrive after the page has started closing; it is then dropped.
                if (isFinishing) return@post
                if (response == null) {
                    titleView.text = "Couldn't load. Tap to retry."
                    titleView.setOnClickListener {
                        // The listener removes itself first, so taps during the new load start no
                        // second one.
                        titleView.setOnClickListener(null)
                        load(cid, isHashtag)
                    }
                    return@post
                }
                challenge = response.challenge
                // For a hashtag load, cid held the name; this swaps in the server's id, which
                // enterLiveRoom sends as tag_id.
                response.challenge?.let { detailParam = ChallengeDetailParam(it.cid, detailParam.isInDialog) }
                keyword = response.challenge?.chaName ?: ""
                titleView.text = "#$keyword"
                // The server knows no such challenge: the page says so instead of a bare "#".
                if (response.challenge == null) titleView.setText(R.string.challenge_not_found)
                val media = response.mediaSource
                val shown = response.challenge
                // The media card needs both the media source and the challenge.
                if (media != null && shown != null) {
                    mediaCard = ChallengeMediaCardViewHolder(LinearLayout(this)).also {
                        it.bind(shown, media)
                        // Index 1 puts the card right under the title.
                        page.addView(it.rootView, 1)
                    }
                }
                val cards = response.mixFeeds
                if (!cards.isNullOrEmpty()) {
                    lynxPage = LynxPageHolder.create(page, true).also {
                        it.adapter.feeds = cards
                        // Inserted at the list's index, so it sits just above the list and below
                        // any media card.
                        page.addView(it.itemView, page.indexOfChild(liveList), LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                    }
                }
                awemeList = response.awemeList
                // A null list gives an empty adapter. The first cell is the inline preview (see
                // getItemViewType).
                liveList.adapter = LiveAdapter(response.awemeList.orEmpty())
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Only cells attached to the list right now are paused or resumed.
        forEachPreview { it.setPaused(true) }
    }

    override fun onResume() {
        super.onResume()
        forEachPreview { it.setPaused(false) }
    }

    private fun forEachPreview(action: (LiveChallengeDetailViewHolderV2) -> Unit) {
        if (!::liveList.isInitialized) return
        for (i in 0 until liveList.childCount) {
            (liveList.getChildViewHolder(liveList.getChildAt(i)) as? LiveChallengeDetailViewHolderV2)?.let(action)
        }
    }

    override fun bindLiveRoom(room: LiveRoomStruct?) {
        boundRoom = room
    }

    /**
     * Hides only the title; a media card or Lynx cards stay.
     */
    override fun setHeaderVisible(visible: Boolean) {
        titleView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setScrollListener(listener: ScrollableLayoutListener) {
        page.setScrollListener(listener)
    }

    override fun addScrollListener(listener: ScrollableLayoutListener) {
        page.addScrollListener(listener)
    }

    /** In a dialog the page enters the room itself, as the live challenge's dialog. */
    override fun enterLiveRoom(room: LiveRoomStruct) {
        bindLiveRoom(room)
        val bundle = Bundle()
        bundle.putString("enter_from_merge", "live_challenge")
        bundle.putString("enter_method", "live_cell")
        bundle.putString("challenge_page", "live_detail")
        bundle.putString("tag_id", detailParam.cid)
        // Opens the room through the live outer service with its id and the four entry values
        // above.
        LiveOuterServiceImpl.createILiveOuterServicebyMonsterPlugin(false).liveWatcherUtils.watchLive(this, room.id, bundle, "live_challenge")
    }

    /** A live cell handed to the list's own handler opens the room's video page. */
    override fun onClick(view: View, aweme: Aweme, source: String?) {
        // Opens the room's video page by its aid; a null source is sent as empty.
        SmartRouter.buildRoute(this, "aweme://aweme/detail/" + aweme.aid).withParam("enter_from", source ?: "").open()
    }

    private inner class LiveAdapter(private val awemes: List<Aweme>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = awemes.size

        /**
         * Position 0 is type 1, the inline preview, and every other position is type 0. Example:
         * three rooms give types 1, 0, 0.
         */
        override fun getItemViewType(position: Int) = if (position == 0) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Both holders cast their view to LinearLayout, so every cell is one.
            val cell = LinearLayout(parent.context)
            cell.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Plain cells report their clicks to this activity, with source "challenge_live".
            return if (viewType == 1) LiveChallengeDetailViewHolderV2(cell)
            else LiveChallengeDetailAwemeViewHolder(cell, this@ChallengeDetailActivity, "challenge_live")
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is LiveChallengeDetailViewHolderV2 -> holder.bind(awemes[position])
                is LiveChallengeDetailAwemeViewHolder -> holder.bind(awemes[position])
            }
        }

        /**
         * Attaching a cell starts its preview and detaching stops it, so scrolling the preview off
         * screen stops playback.
         */
        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            (holder as? LiveChallengeDetailViewHolderV2)?.onVisible()
        }

        override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
            (holder as? LiveChallengeDetailViewHolderV2)?.onInvisible()
        }
    }

    companion object {
        /**
         * Shared by every instance of the page, so loads from two open pages run one after the
         * other.
         */
        private val LOADER = Executors.newSingleThreadExecutor()
    }
}
