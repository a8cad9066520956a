/*
 * Holds the search result card for a weakLiveAladdin entry: a title, a has-more indicator, and a
 * SearchLiveCardPresenter that is inflated into cardContainer on first use. bindData copies the id
 * and title, shows or hides the has-more views and passes the data to the presenter. reportEvent
 * adds the live_scroll token_type and the result id to show and click events. A tap on the item
 * view calls the presenter's onMoreClick and then reports search_result_click.
 */
package com.ss.android.ugc.aweme.discover.alading.live

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.alading.SearchAladingCardViewHolder
import com.ss.android.ugc.aweme.discover.alading.video.SearchMultiVideoViewHolder
import com.ss.android.ugc.aweme.discover.mixfeed.SearchMixFeedItem
import com.ss.android.ugc.aweme.flowfeed.callback.ContainerStatusProvider
import com.ss.android.ugc.aweme.flowfeed.callback.PlayVideoObserver
import com.ss.android.ugc.aweme.flowfeed.utils.ScrollStateManager
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder
import com.ss.android.ugc.aweme.search.performance.LayoutInflaterProvider

class SearchLiveWithVideoViewHolder(itemView: View, containerStatusProvider: ContainerStatusProvider, mScrollStateManager: ScrollStateManager, mPlayVideoObserver: PlayVideoObserver) : SearchMultiVideoViewHolder(itemView, containerStatusProvider, mScrollStateManager) {
    /**
     * This stays at its initial empty value until bindData runs, and reportEvent sends whatever
     * value it holds, including that initial one.
     */
    var searchResultId = ""
    val cardContainer: ViewGroup = itemView.findViewById(R.id.search_aweme_card_container)
    private val hasMoreIcon: ImageView = itemView.findViewById(R.id.has_more_icon)
    private val hasMoreView: TextView = itemView.findViewById(R.id.has_more)
    private val liveTitleView: TextView = itemView.findViewById(R.id.live_title)
    /**
     * The presenter is built once, on first access through cardHolder. It clears cardContainer,
     * inflates layout_search_live_card under itemView, adds the presenter's view, stores the
     * presenter in the inherited listener and binds its player events to this holder. All of these
     * steps run once per holder.
     */
    private val cardLazy: Lazy<SearchLiveCardPresenter> = lazy {
        val patchResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 83930)
        if (patchResult.isSupported) {
            // A patched result is returned as is, which skips the container setup, the listener
            // assignment and the player binding below.
            return@lazy patchResult.result as SearchLiveCardPresenter
        }
        // Clearing first leaves cardContainer holding only the presenter's view.
        cardContainer.removeAllViews()
        val parent = itemView as ViewGroup
        val presenterResult = PatchProxy.proxy(arrayOf<Any>(parent, containerStatusProvider, mPlayVideoObserver), SearchLiveCardPresenter.Companion, SearchLiveCardPresenter.Companion.changeQuickRedirect, false, 83898)
        val presenter = if (presenterResult.isSupported) {
            presenterResult.result as SearchLiveCardPresenter
        } else {
            SearchLiveCardPresenter(SearchAladingCardViewHolder(LayoutInflaterProvider.inflate(parent, R.layout.layout_search_live_card)), containerStatusProvider, mPlayVideoObserver)
        }
        cardContainer.addView(presenter.itemView)
        this@SearchLiveWithVideoViewHolder.listener = presenter
        presenter.bindPlayerEvent(this@SearchLiveWithVideoViewHolder)
        presenter
    }

    init {
        itemView.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 83928).isSupported) {
                    return
                }
                ClickAgent.onClick(view)
                // cardHolder creates the presenter on first access, so a tap before bindData still
                // inflates the card.
                cardHolder.onMoreClick()
                reportEvent("search_result_click")
            }
        })
    }

    fun bindData(searchMixFeed: SearchMixFeedItem,
                 itemMobParam: SearchParamBuilder) {
        if (PatchProxy.proxy(arrayOf(searchMixFeed, itemMobParam), this, changeQuickRedirect, false, 83933).isSupported) {
            return
        }
        // A null weakLiveAladdin gives an empty id and title and hides the has-more views. The
        // null is still passed on to cardHolder.bindData.
        searchResultId = searchMixFeed.weakLiveAladdin?.id ?: ""
        liveTitleView.text = searchMixFeed.weakLiveAladdin?.title ?: ""

        val hasMore = searchMixFeed.weakLiveAladdin?.hasMore ?: false
        if (hasMore) {
            hasMoreIcon.visibility = View.VISIBLE
            hasMoreView.visibility = View.VISIBLE
        } else {

            hasMoreIcon.visibility = View.GONE
            hasMoreView.visibility = View.GONE
        }

        cardHolder.bindData(searchMixFeed.weakLiveAladdin, searchMixFeed.getAdData(), itemMobParam)
        // rank is set after the presenter's bindData and takes adapterPosition at bind time, so
        // rebinding at another position updates it.
        cardHolder.rank = adapterPosition
    }

    fun reportEvent(eventName: String) {
        if (PatchProxy.proxy(arrayOf(eventName), this, changeQuickRedirect, false, 83934).isSupported) {
            return
        }
        // Only these two event names have any effect, and any other name is ignored. If a params
        // map is null, its puts are skipped and the null is still passed to the send method.
        if (TextUtils.equals(eventName, "search_result_show")) {
            val showParams = getShowEventParams()
            showParams?.put("token_type", "live_scroll")
            showParams?.put("search_result_id", searchResultId)
            sendShowEvent(showParams)
        }
        if (TextUtils.equals(eventName, "search_result_click")) {
            val clickParams = getClickEventParams()
            clickParams?.put("token_type", "live_scroll")
            // Only the click event adds aladdin_button_type = click_info. Both events add
            // token_type = live_scroll and search_result_id.
            clickParams?.put("aladdin_button_type", "click_info")
            clickParams?.put("search_result_id", searchResultId)
            sendClickEvent(clickParams)
        }
    }

    /**
     * Every use of the presenter in this class goes through this getter, so a patch at 83931 can
     * supply a presenter without running cardLazy's setup.
     */
    val cardHolder: SearchLiveCardPresenter
            get() {
                val patchResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 83931)
                return if (patchResult.isSupported) patchResult.result as SearchLiveCardPresenter else cardLazy.value
            }

    companion object ViewHolderCompanion {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
