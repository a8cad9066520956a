/*
 * Lays the card out in code as a vertical stack. In bind, it fills the card from a challenge and
 * its media source and gives each control a listener built with this holder. Episodes appear only
 * when the media has episode info, cut to a strip of at most five entries. openSchema records each
 * page it opens in schemaHelper, keyed by video id and button type, before routing to it; openUrl
 * and trackEvent route and log without keeping state.
 */
package com.ss.android.ugc.aweme.challenge.ui.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.discover.model.Challenge
import com.ss.android.ugc.aweme.discover.model.EpisodeData
import com.ss.android.ugc.aweme.discover.model.RelatedMediaSourceStruct
import com.ss.android.ugc.aweme.search.episode.EpisodeViewFactory

/**
 * A challenge page's card of the film or series that the challenge is about: the play (or buy)
 * button, "forward" (plays too), the leaderboard, "read more", and an episode strip (1, 2, 3, …,
 * last; "…" and the episode button open all episodes).
 */
class ChallengeMediaCardViewHolder(val rootView: LinearLayout) : AbsChallengeViewHolder(rootView) {
    /**
     * Set by bind; trackEvent throws if called before bind, since it reads mChallenge.
     */
    lateinit var mChallenge: Challenge
    var mediaSource: RelatedMediaSourceStruct? = null
    /**
     * One helper per card, so remembered pages last only as long as this holder.
     */
    val schemaHelper = MediaSchemaHelper()
    val titleView = TextView(rootView.context)
    val playButton = RelativeLayout(rootView.context)
    val forwardView = TextView(rootView.context)
    val leaderboardView = TextView(rootView.context)
    val readMoreView = TextView(rootView.context)
    val episodeButton = TextView(rootView.context)
    val episodeList = RecyclerView(rootView.context)

    init {
        rootView.orientation = LinearLayout.VERTICAL
        playButton.id = R.id.rl_play
        val playText = TextView(rootView.context)
        playText.setText(R.string.challenge_media_play)
        playButton.addView(playText)
        forwardView.setText(R.string.challenge_media_forward)
        leaderboardView.setText(R.string.challenge_media_leaderboard)
        readMoreView.setText(R.string.challenge_media_read_more)
        episodeButton.setText(R.string.challenge_media_episodes)
        episodeList.layoutManager = LinearLayoutManager(rootView.context, RecyclerView.HORIZONTAL, false)
        // The list's order is the top-to-bottom order, and each view gets the same padding.
        for (view in listOf(titleView, playButton, forwardView, leaderboardView, readMoreView, episodeButton, episodeList)) {
            view.setPadding(32, 12, 32, 12)
            rootView.addView(view)
        }
    }

    fun bind(challenge: Challenge, media: RelatedMediaSourceStruct) {
        mChallenge = challenge
        mediaSource = media
        titleView.text = media.title
        // Media without a button clears the listener, so a tap does nothing.
        playButton.setOnClickListener(media.button?.let { MediaButtonClickListener(this, it) })
        forwardView.setOnClickListener(ForwardClickListener(this))
        // Hidden when the challenge has no leaderboard URL; its listener is still set.
        leaderboardView.visibility = if (challenge.billBoardUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        leaderboardView.setOnClickListener(LeaderboardClickListener(this, challenge))
        readMoreView.setOnClickListener(ReadMoreClickListener(this, media))
        val source = media.episodeInfo
        if (source == null) {
            episodeButton.visibility = View.GONE
            episodeList.visibility = View.GONE
            // Without episode info, both episode views are hidden and the rest of bind is skipped.
            return
        }
        episodeButton.visibility = View.VISIBLE
        episodeList.visibility = View.VISIBLE
        // Category 2 is a series; any other value, 0 included, is a film.
        val category = if (media.category == 2) EpisodeViewFactory.EpisodeCategory.Tv else EpisodeViewFactory.EpisodeCategory.Movie
        val episodes = media.episodes.orEmpty()
        episodeButton.setOnClickListener(EpisodeButtonClickListener(this, rootView.context, category, source, media, episodes))
        // The strip, not the full list, goes to the click action, so its positions are strip
        // positions. In an eight-episode strip, index 3 is the "..." entry and index 4 is episode
        // 8.
        val strip = stripOf(episodes)
        episodeList.adapter = EpisodeStrip(strip, EpisodeItemClickAction(this, episodeList, rootView.context, strip, category, source, media))
        // Posted, so it runs once the current work on the main thread, this bind included, is
        // done.
        episodeList.post(ResetItemBackgroundTask(episodeList))
    }

    /** Up to five episodes as they are; a longer list as 1, 2, 3, "...", last. */
    private fun stripOf(episodes: List<EpisodeData>): List<EpisodeData> {
        // Example: eight episodes give 1, 2, 3, "...", 8, which is five entries; exactly five
        // episodes stay as they are.
        if (episodes.size <= 5) return episodes
        // The placeholder has only seqStr set.
        val more = EpisodeData().apply { seqStr = "..." }
        return episodes.take(3) + more + episodes.last()
    }

    /** Opens schema (a button's or an episode's page) and keeps it as that button's latest page. */
    fun openSchema(aid: String?, buttonType: Int?, schema: String?) {
        // A null or empty schema records nothing and opens nothing.
        if (schema.isNullOrEmpty()) return
        schemaHelper.update(aid, buttonType, schema)
        SmartRouter.buildRoute(rootView.context, schema).open()
    }

    fun openUrl(url: String?) {
        if (url.isNullOrEmpty()) return
        SmartRouter.buildRoute(rootView.context, url).open()
    }

    /** Logs a card event with the challenge and the card's video; extra marks a play from the card. */
    fun trackEvent(event: String, extra: Boolean = false) {
        // Null ids are sent as empty strings; group_id comes from the media button's video.
        EventLogger.logEvent(event, hashMapOf(
            "tag_id" to (mChallenge.cid ?: ""),
            "group_id" to (mediaSource?.button?.aid ?: ""),
            "enter_from" to "challenge",
            "is_media_card" to if (extra) "1" else "0"))
    }

    private class EpisodeStrip(private val episodes: List<EpisodeData>, private val action: kotlin.jvm.functions.Function2<Int, EpisodeData, Unit>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = episodes.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val cell = TextView(parent.context)
            cell.setPadding(24, 12, 24, 12)
            return object : RecyclerView.ViewHolder(cell) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = episodes[position].seqStr
            // Reads the position at tap time, so the item matches the cell's current place in the
            // list.
            holder.itemView.setOnClickListener { action.invoke(holder.adapterPosition, episodes[holder.adapterPosition]) }
        }
    }
}
