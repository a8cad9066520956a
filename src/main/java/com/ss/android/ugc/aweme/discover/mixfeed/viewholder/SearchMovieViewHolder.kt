/*
 * Binds the film card from a SearchMovie and sends its show event; taps go through small listener
 * classes that call back into play, showMovieDetail and selectEpisode. The bound movie,
 * searchResultId and rank are kept on the holder, so cardParams, and with it every event, carries
 * the current card's values. The episodes use one of two adapters chosen by count. The page
 * background is created on the first attach and then follows the card's attach and detach.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.discover.adapter.AbsSearchViewHolder
import com.ss.android.ugc.aweme.discover.mixfeed.adapter.SearchEpisodeAdapter
import com.ss.android.ugc.aweme.discover.mixfeed.tracking.SearchIdMap
import com.ss.android.ugc.aweme.discover.model.EpisodeData
import com.ss.android.ugc.aweme.discover.model.Movie
import com.ss.android.ugc.aweme.discover.model.MovieSource
import com.ss.android.ugc.aweme.discover.model.SearchMovie
import com.ss.android.ugc.aweme.router.AnalyticsSender

/**
 * The film card of the general results (a film, TV show or series): its poster, title, tags and
 * challenge, its rank link, its play button, its episodes and its banner. A tap on the poster or
 * the play button opens the page that plays it; a tag or the challenge opens its detail.
 */
class SearchMovieViewHolder(itemView: View) : AbsSearchViewHolder(itemView) {
    var movie: Movie? = null
    var movieSource: MovieSource? = null
    /**
     * Also the key under which the film's cid goes into SearchIdMap.
     */
    var searchResultId: String = ""
    var rank: Int = 0
    private val episodes = SearchEpisodeAdapter(itemView.context, EpisodeSelectCallback(this), true)
    /** Six episodes or more: the first three, "..." (which opens them all) and the last. */
    private val collapsedEpisodes = SearchEpisodeAdapter(itemView.context, MoreEpisodesCallback(this), false)
    /** The page's background, which the first card of the results tints. */
    private val background = lazy(BackgroundLazyLoader(this))

    init {
        episodes.setShowFooter(false)
        collapsedEpisodes.setShowFooter(false)
        itemView.findViewById<View>(R.id.movie_episodes_all).setOnClickListener(ShowEpisodesClickListener(this))
        itemView.findViewById<RecyclerView>(R.id.movie_episodes).apply {
            layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = episodes
        }
        // The lazy background is first created here, on attach, not in init.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                background.value.attach()
            }

            override fun onViewDetachedFromWindow(v: View) {
                background.value.detach(false)
            }
        })
    }

    fun getHostActivity(): Activity = getActivity()

    fun getHostContext(): Context = itemView.context

    fun bind(data: SearchMovie, searchResultId: String, rank: Int) {
        // Without a movie the holder keeps its earlier fields and views and sends no show event.
        val movie = data.movie ?: return
        this.movie = movie
        movieSource = data.movieSource
        this.searchResultId = searchResultId
        this.rank = rank
        // A film without a cid leaves any earlier entry for this result id as it is.
        movie.cid?.let { SearchIdMap.getCidMap()[searchResultId] = it }
        itemView.findViewById<TextView>(R.id.movie_title).text = movie.title
        itemView.findViewById<TextView>(R.id.movie_desc).text = movie.desc
        movie.cover?.let { ImageLoader.bindImage(itemView.findViewById<RemoteImageView>(R.id.movie_cover), it) }
        itemView.findViewById<View>(R.id.movie_cover).setOnClickListener(PlayClickListener(this))
        itemView.findViewById<View>(R.id.movie_play).setOnClickListener(PlayClickListener(this))
        bindTags(movie)
        val challenge = itemView.findViewById<TextView>(R.id.movie_challenge)
        challenge.visibility = if (movie.challengeId.isNullOrEmpty()) View.GONE else View.VISIBLE
        challenge.setOnClickListener(ChallengeClickListener(this, movie))
        itemView.findViewById<View>(R.id.movie_rank).setOnClickListener(MediumTypeClickListener(this, movie))
        val list = movieSource?.episodes.orEmpty()
        // Five episodes or fewer use the full strip; six or more use the collapsed one, so eight
        // episodes show the first three, the "..." cell and the eighth.
        val strip = if (list.size < 6) episodes else collapsedEpisodes
        strip.setEpisodes(list)
        itemView.findViewById<RecyclerView>(R.id.movie_episodes).apply {
            visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            // The adapter is set only when it changes, since setting it again drops and rebinds
            // the list's views.
            if (adapter !== strip) adapter = strip
        }
        itemView.findViewById<View>(R.id.movie_episodes_all).visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        val banner = data.banner
        val bannerView = itemView.findViewById<RemoteImageView>(R.id.movie_banner)
        bannerView.visibility = if (banner == null) View.GONE else View.VISIBLE
        if (banner != null) {
            banner.image?.let { ImageLoader.bindImage(bannerView, it) }
            bannerView.setOnClickListener(BannerClickListener(this, banner))
        }
        // Sent last so cardParams already holds this bind's result id, rank and title.
        sendShowEvent(cardParams())
    }

    private fun bindTags(movie: Movie) {
        val tags = itemView.findViewById<LinearLayout>(R.id.movie_tags)
        // Tag views are rebuilt on each bind because the holder is recycled; each tag's listener
        // gets the movie of this bind.
        tags.removeAllViews()
        movie.tags.orEmpty().forEach { tag ->
            tags.addView(TextView(itemView.context).apply {
                text = tag
                setPadding(0, 0, 24, 0)
                setOnClickListener(MovieTagClickListener(this@SearchMovieViewHolder, movie))
            })
        }
    }

    /** The film's detail: the page of its challenge. */
    fun showMovieDetail(movie: Movie) {
        val id = movie.challengeId
        // A film with no challenge id opens nothing.
        if (!id.isNullOrEmpty()) {
            AnalyticsSender.getInstance().open("aweme://challenge/detail/$id", mapOf("enter_from" to "general_search"))
        }
    }

    /** Opens the page that plays the film. */
    fun play() {
        AnalyticsSender.getInstance().open(movie?.schema, mapOf("enter_from" to "general_search"))
        logClick("search_result_click", "click_play")
    }

    /** Plays the episode. */
    fun selectEpisode(data: EpisodeData) {
        AnalyticsSender.getInstance().open(data.scheme, mapOf("enter_from" to "general_search"))
    }

    fun logClick(event: String, buttonType: String) {
        // The button type goes with the card's params into the page's click params.
        EventLogger.onEvent(event, merged(cardParams().apply { put("aladdin_button_type", buttonType) }))
    }

    /** An episode was tapped: in the card's strip (inCard) or in the all-episodes dialog. */
    fun logEpisodeClick(buttonType: String, rank: Int, inCard: Boolean, data: EpisodeData, isMore: Boolean) {
        EventLogger.onEvent("search_result_click", merged(cardParams().apply {
            put("aladdin_button_type", buttonType)
            put("aladdin_rank", rank.toString())
            put("enter_method", if (inCard) "card" else "episode_panel")
            // The episode's text label wins; with none its number is used, so a seq of 3 gives
            // "3". Here aladdin_rank is the episode's place, while rank stays the card's.
            put("episode", data.seqStr ?: data.seq.toString())
        }))
    }

    /**
     * The page's click params come first and the card's are put over them, so on a shared key the
     * card's value is sent.
     */
    private fun merged(params: Map<String, String>): Map<String, String> = (getClickEventParams() ?: HashMap()).apply { putAll(params) }

    private fun cardParams(): HashMap<String, String> = hashMapOf(
        "token_type" to "movie",
        "is_aladdin" to "1",
        "search_result_id" to searchResultId,
        "rank" to rank.toString(),
        "aladdin_words" to (movie?.title ?: "")
    )

    /** The poster and the play button: the film plays. */
    class PlayClickListener(private val holder: SearchMovieViewHolder) : View.OnClickListener {
        override fun onClick(v: View) {
            // The holder's movie is read at tap time, so the tap plays whatever is bound then.
            holder.play()
        }
    }
}
