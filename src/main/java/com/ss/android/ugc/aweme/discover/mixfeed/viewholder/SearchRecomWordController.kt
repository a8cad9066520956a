/*
 * Attaches a recommended-search-word panel to one video item and decides when to fetch and show
 * it. tryShowWords starts a timing phase through LoadingAction and FetchStateAction, which mark
 * this position TIMING in the model and post autoPlayRunnable after showDelayMs. showRecomWords
 * then cancels the timer, finishes the fetch and inflates the panel, and either reposts a cached
 * result or requests new words. The model's state and result LiveData are shared with every
 * controller built on the same model. The state observer cancels this item's timer when another
 * position starts timing. The result observer fills, animates and logs the panel only for its own
 * position and otherwise mostly hides it. Observers are attached only if the model's fragment
 * reference is alive at construction.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout

import androidx.lifecycle.Observer

import bolts.Task

import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.abmock.ABTestManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commercialize.search.AdSearchClickRecommExperiment
import com.ss.android.ugc.aweme.commercialize.search.NormalSearchClickRecommExperiment
import com.ss.android.ugc.aweme.discover.abtest.SearchRecomWordsShowDelayABTest
import com.ss.android.ugc.aweme.discover.api.SuggestWordsApi
import com.ss.android.ugc.aweme.discover.mixfeed.RecomWordData
import com.ss.android.ugc.aweme.discover.mixfeed.RecomWordFetchState
import com.ss.android.ugc.aweme.discover.mixfeed.SearchRecomWordModel
import com.ss.android.ugc.aweme.discover.mixfeed.VideoType
import com.ss.android.ugc.aweme.discover.mixfeed.WordFetchStage
import com.ss.android.ugc.aweme.discover.mob.SearchContextProvider
import com.ss.android.ugc.aweme.discover.mob.event.MobEventBuilder
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.feed.LogPbManager
import com.ss.android.ugc.aweme.discover.model.suggest.SuggestWordResponse

class SearchRecomWordController(
  private val itemView: View,
  val recomWordModel: SearchRecomWordModel,
  val videoViewHolder: VideoViewHolder
) {
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  /**
   * Created lazily by inflateRecomWordPanel. The show paths treat null as "not hidden", so only an
   * existing hidden holder blocks a show.
   */
  var recomWordsHolder: RecomWordsHolder? = null

  /**
   * Starts the delayed auto-show only when the model has rows and the panel is not hidden. The
   * model decides when LoadingAction runs.
   */
  fun tryShowWords() {
		if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 87687).isSupported) {
			return
		}
		if (recomWordModel.hasRows()) {
			val recomWordHolder = this.recomWordsHolder
			if (recomWordHolder != null && recomWordHolder.isHidden) {
				return
			}
			recomWordModel.dispatchLoading(LoadingAction(this))
		}
  }

  /**
   * Uses the main looper, so the delayed show runs on the UI thread and any path can cancel it
   * with removeCallbacks.
   */
  val mainHandler = Handler(Looper.getMainLooper())

  /**
   * This is a single instance per controller. removeCallbacks matches by identity, so it must not
   * be recreated.
   */
  val autoPlayRunnable: Runnable =
    Runnable {
		if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 87677).isSupported) {
			return@Runnable
		}
		showRecomWords(RecomShowSource.VIDEO_AUTOPLAY)
	}

  /**
   * A null showSource means only a cached result for this position is reposted and no network
   * request is made.
   */
  fun showRecomWords(showSource: RecomShowSource? = null) {
		if (PatchProxy.proxy(arrayOf(showSource), this, changeQuickRedirect, false, 87686).isSupported) {
			return
		}
		val currentAweme = videoViewHolder.currentAweme
		// Ads need their experiment enabled and the search feed shown. Other videos need only the
		// normal experiment.
		if (if (currentAweme?.isAd == true) {
              if (AdSearchClickRecommExperiment.get()) {
                videoViewHolder.isSearchFeedShown
              } else {
                false
              }
            } else {
              NormalSearchClickRecommExperiment.get()
            }) {
			val params = videoViewHolder.searchParams ?: return
			if (currentAweme == null || !recomWordModel.hasRows()) {
				return
			}
			val recomWordHolder = this.recomWordsHolder
			// An existing hidden holder stops everything here. A null holder means the panel was
			// never inflated and may be created below.
			if (recomWordHolder == null || !recomWordHolder.isHidden) {
				// Cancelling the pending auto-show and finishing this position first keeps the
				// timer from firing a second show after this one.
				mainHandler.removeCallbacks(autoPlayRunnable)
				recomWordModel.finishFetch(videoViewHolder.layoutPosition)
				inflateRecomWordPanel()
				val keyword = params.keyword
				val position = videoViewHolder.layoutPosition
				// Nothing is fetched when pendingIndices already holds position + 1.
				if (!recomWordModel.pendingIndices.contains(position + 1)) {
					// Publishing DATA_FETCHING also reaches other controllers' state observers.
					// Only a TIMING stage triggers their cancel logic.
					recomWordModel.getStateLiveData().value =
						RecomWordFetchState(position, WordFetchStage.DATA_FETCHING)
					val aid = currentAweme.aid
					// The ad check comes first, so an ad that is also from XiGua is typed as an
					// ad.
					val type = when {
						currentAweme.isAd -> VideoType.AWEME_VIDEO_AD
						currentAweme.isAwemeFromXiGua -> VideoType.XIGUA_VIDEO
						else -> VideoType.AWEME_VIDEO
					}
					val current = recomWordModel.getResultLiveData().value
					// Words for this position are already loaded, so reuse the previous response
					if (current != null && current.displayingIndex == position) {
						recomWordModel.postRecomWords(position, aid, keyword, current.result, current.trendingSource, type)
						return
					}
					// The continuation receives the model, position, aid, keyword, source and
					// type, and handles the response on the UI thread.
					if (showSource != null) {
						SuggestWordsApi.create().getRecommendWords(aid, keyword)
							.continueWith(
								SearchRecomWordModel.SuggestContinuation<SuggestWordResponse, Any>(
									recomWordModel, position, aid, keyword, showSource, type
								),
								Task.UI_THREAD_EXECUTOR
							)
					}
				}
				return
			}
      return
		} else {
			return
		}
  }

  /**
   * Inflates the panel at most once per controller, and only when the model has rows. The holder's
   * row count comes from the model at this moment.
   */
  private fun inflateRecomWordPanel() {
		if (
			PatchProxy.proxy(arrayOf<Any>(itemView),
					this, changeQuickRedirect, false, 87682
				).isSupported ||
				recomWordsHolder != null ||
				!recomWordModel.hasRows()
		) {
			return
		}
		val stub = itemView.findViewById<ViewStub>(R.id.recom_word_panel_stub) ?: return
		stub.setLayoutResource(R.layout.layout_search_recom_word_panel)
		val inflated = stub.inflate()
		recomWordsHolder = RecomWordsHolder(inflated, recomWordModel.rowCount)
		// Sets a 4 dp gap above the panel and none below it.
		setPanelMargin(recomWordsHolder!!.panel, 4f)
  }

  private fun setPanelMargin(v: View, topMarginDp: Float) {
		if (PatchProxy.proxy(arrayOf(v, topMarginDp), this, changeQuickRedirect, false, 87681).isSupported) {
			return
		}
		// Assumes the panel's parent is a LinearLayout. Any other parent type throws
		// ClassCastException here.
		val params = v.layoutParams as LinearLayout.LayoutParams
		params.topMargin = UIUtils.dip2Px(v.context, topMarginDp).toInt()
		params.bottomMargin = UIUtils.dip2Px(v.context, 0f).toInt()
  }

  /**
   * Delegates entirely to the model, which is shared with every controller built on it.
   */
  fun clearRecomWords() {
		if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 87688).isSupported) {
			return
		}
		recomWordModel.reset()
  }

  /**
   * Converts seconds from the A/B setting to milliseconds. With the default of 5, the auto-show
   * fires 5000 ms after timing starts.
   */
  var showDelayMs: Long =
    ABTestManager.getInstance().getIntValue(SearchRecomWordsShowDelayABTest::class.java, true,
        "search_recom_word_show_delay", 31744, 5) * 1000L

  init {
		// Fills the panel only for a successful response carrying words and aimed at this
		// position. Apart from the early returns, every other case falls through to hide the
		// panel.
		val recomWordObserver = Observer<RecomWordData?> { data ->
			if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 87673).isSupported) {
				return@Observer
			}
			val response = data?.result
			if (data != null && response != null && response.success) {
				val typeWords = response.data
				if (typeWords != null && typeWords.words != null) {
					if (data.displayingIndex == videoViewHolder.layoutPosition) {
						val holder = recomWordsHolder ?: return@Observer
						val words = typeWords.words ?: return@Observer
						val size = words.size
						// With fewer than two words the panel is left as it is, neither filled nor
						// hidden.
						if (size < 2) {
							return@Observer
						}
						// With rowCount 2, three words give a span count of 1 and twenty words
						// keep it at 2. A rowCount of 1 is kept as is.
						var spanCount = holder.rowCount
						if (holder.rowCount >= 2) {
							spanCount = if (size <= 4) 1 else holder.rowCount
						}
						holder.layoutManager.spanCount = spanCount
						holder.itemDecoration.spanCount = spanCount
						// Caps the list at 15 words for one span and 30 for two. For example, 20
						// words in one span show the first 15, while three or more spans show
						// every word.
						val shownWords = when (spanCount) {
							1 -> if (size > 15) words.subList(0, 15) else words
							2 -> if (size > 30) words.subList(0, 30) else words
							else -> words
						}
						if (!TextUtils.isEmpty(typeWords.title)) {
							holder.titleView.text = typeWords.title
						}

						holder.adapter.setWords(shownWords)
						holder.adapter.recomWordData = data
						holder.adapter.notifyDataSetChanged()
						// Scrolls to the top because the same RecyclerView is reused for each new
						// word list.
						holder.recyclerView.scrollToPosition(0)

						// Expand the panel from zero to its measured height
						holder.adapter.isExpanded = false
						// Measuring with an unspecified width and a very large AT_MOST height lets
						// the panel report its full content height, which is the animation's end
						// value.
						holder.panel.measure(
							View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
							View.MeasureSpec.makeMeasureSpec(1 shl 29, View.MeasureSpec.AT_MOST)
						)
						val animator = ValueAnimator.ofInt(0, holder.panel.measuredHeight)
						animator.duration = 100L
						animator.interpolator = DecelerateInterpolator()
						animator.addUpdateListener(RecomWordsHolder.HeightUpdateListener(holder, shownWords, data))
						animator.addListener(RecomWordsHolder.ExpandAnimatorListener(holder, shownWords, data))
						val animatorSet = AnimatorSet()
						animatorSet.play(animator)
						animatorSet.start()

						// Logs a "click_recom" event with the shown word count. The search id and
						// impression id are the same request id, which is also used to look up
						// log_pb.
						val requestId = SearchContextProvider.getInstance().getRequestId(3)
						val logPb = LogPbManager.getInstance().getLogPb(requestId)
						val event = MobEventBuilder().eventType("click_recom").wordCount(shownWords.size)
						event.searchId = requestId
						event.logPb = logPb
						event.impressionId = requestId
						event.keyword = data.query
						val eventParams = EventBuilder.newBuilder()
							.appendParam("trending_source", data.trendingSource.key)
							.appendParam("enter_group_type", data.videoType?.value)
							.appendParam("enter_group_id", data.gid)
							.appendParam("query_id", data.result?.data?.params?.queryId)
						(event.extraParams(eventParams.paramMap) as MobEventBuilder).post()
						return@Observer
					}
					// An active item whose position is before the result's index keeps its panel.
					// Every other mismatch hides it.
					if (videoViewHolder.isActive && videoViewHolder.layoutPosition < data.displayingIndex) {
						return@Observer
					}
				}
			}
			recomWordsHolder?.hide()
		}
		// Binds the observer to the fragment's lifecycle. Without a live fragment, this controller
		// never reacts to result updates.
		val recomWordFragment = recomWordModel.fragmentRef?.get()
		if (recomWordFragment != null) {
			recomWordModel.getResultLiveData().observe(recomWordFragment, recomWordObserver)
		}

		// When another position starts TIMING, this item's pending auto-show is cancelled and its
		// own position is marked finished, so only the newest timing item keeps its timer.
		val fetchStateObserver = Observer<RecomWordFetchState?> { state ->
			if (!PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 87674).isSupported
				&& state != null
				&& state.stage == WordFetchStage.TIMING
				&& state.index != videoViewHolder.layoutPosition) {
				mainHandler.removeCallbacks(autoPlayRunnable)
				recomWordModel.finishFetch(videoViewHolder.layoutPosition)
			}
		}
		val fetchStateFragment = recomWordModel.fragmentRef?.get()
		if (fetchStateFragment != null) {
			recomWordModel.getStateLiveData().observe(fetchStateFragment, fetchStateObserver)
		}
  }
}
