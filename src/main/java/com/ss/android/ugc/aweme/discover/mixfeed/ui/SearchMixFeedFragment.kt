package com.ss.android.ugc.aweme.discover.mixfeed.ui

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.challenge.AwemeClickListener
import com.ss.android.ugc.aweme.commercialize.model.CommercialInfo
import com.ss.android.ugc.aweme.discover.base.HeaderAndFooterWrapper
import com.ss.android.ugc.aweme.discover.lynx.LynxSchemaRepository
import com.ss.android.ugc.aweme.discover.model.GuideSearchWord
import com.ss.android.ugc.aweme.discover.model.QueryCorrectInfo
import com.ss.android.ugc.aweme.discover.model.SearchApiResult
import com.ss.android.ugc.aweme.discover.model.SearchNilInfo
import com.ss.android.ugc.aweme.discover.model.SearchPreventSuicide
import com.ss.android.ugc.aweme.discover.ui.BaseDiscoveryAndSearchFragment
import com.ss.android.ugc.aweme.discover.ui.GuideSearchBar
import com.ss.android.ugc.aweme.discover.ui.SearchBaseFragment
import com.ss.android.ugc.aweme.discover.ui.SearchResultCallback
import com.ss.android.ugc.aweme.discover.ui.SearchTabList
import com.ss.android.ugc.aweme.discover.viewmodel.SearchEnterViewModel
import com.ss.android.ugc.aweme.search.common.SearchConfig
import com.ss.android.ugc.aweme.discover.widget.GuideSearchHeadView
import com.ss.android.ugc.aweme.discover.widget.SearchCorrectTextView
import com.ss.android.ugc.aweme.search.model.SearchParams
import com.ss.android.ugc.aweme.search.model.isFromNearby

/**
 * The general ("综合") results tab: the mixed feed of the searched keyword. It loads the next page
 * when the list nears its end, and after the screen is unlocked it loads the results again.
 */
class SearchMixFeedFragment : SearchBaseFragment(), SearchResultCallback {
    var adapter = SearchMixFeedAdapter()
    /** The list: the cards, under the headers that the answer carries (correction, guide words). */
    var headers: HeaderAndFooterWrapper? = null
    var correctView: SearchCorrectTextView? = null
    var guideHead: GuideSearchHeadView? = null
    private var guideBar: GuideSearchBar? = null
    var presenter = SearchMixFeedPresenter(this, adapter)
    var searchMixFeedViewHolder: SearchMixFeedViewHolder? = null

    /** True between onResume and onPause. */
    @JvmField
    var mStatusActive = false

    /** Set once an unlock has refreshed the results; cleared when the page is left or searched again. */
    @JvmField
    var userPresentHandled = false
    private var userPresentReceiver: UserPresentReceiver? = null
    private var pendingSearch = false

    init {
        adapter.setFragmentProvider(MixFeedFragmentProvider { this })
    }

    override fun getTagName() = "general"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        correctView = SearchCorrectTextView(context).apply { setPadding(32, 16, 32, 16) }
        val head = GuideSearchHeadView(context).apply { onGuideSearch = { searchPage()?.search(it) } }
        guideHead = head
        val bar = GuideSearchBar(head)
        guideBar = bar
        val recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            addOnScrollListener(LoadMoreListener())
            addOnScrollListener(bar)
        }
        val status = TextView(context).apply { setPadding(32, 32, 32, 32) }
        val holder = SearchMixFeedViewHolder(recyclerView, status)
        searchMixFeedViewHolder = holder
        // Entered from the nearby feed, the results are the nearby grid: its videos and users.
        if (SearchEnterViewModel.getModel(activity)?.isFromNearby == true) {
            adapter = NearbySearchMixFeedAdapter(holder, this, recyclerView, searchParam ?: SearchParams(),
                AwemeClickListener { view, aweme, source ->
                    SmartRouter.buildRoute(view.context, "aweme://aweme/detail/" + aweme.aid).withParam("enter_from", source ?: "").open()
                }, object : SearchConfig {
                    override fun loadMore() {
                        presenter.loadMore()
                    }
                })
            adapter.setFragmentProvider(MixFeedFragmentProvider { this })
            presenter = SearchMixFeedPresenter(this, adapter)
            recyclerView.adapter = adapter
        } else {
            recyclerView.adapter = HeaderAndFooterWrapper(adapter).also { headers = it }
        }
        return FrameLayout(context).apply {
            addView(recyclerView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            addView(status, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (pendingSearch) {
            pendingSearch = false
            search()
        }
    }

    override fun onSearchParamSet(searchResultParam: SearchParams) {
        super.onSearchParamSet(searchResultParam)
        searchParam = searchResultParam
        keyword = searchResultParam.keyword ?: ""
        enterFrom = searchResultParam.enterFrom ?: ""
        userPresentHandled = false
        if (isViewValid) search() else pendingSearch = true
    }

    private fun search() {
        searchMixFeedViewHolder?.showStatus(getString(R.string.search_mix_loading))
        // The keyword's forecast (Lynx) card schema is fetched beside the results.
        LynxSchemaRepository.getSchema(keyword, SearchTabList.GENERAL_INDEX)
        presenter.search(keyword, enterFrom)
    }

    /** The extra parameters that the page's requests carry; the general tab has none. */
    fun getRequestExtras(): String? = null

    /** What the next request hands back to the server: the last answer's backtrace. */
    fun getRequestOptions(): String? = presenter.backtrace

    fun onResultLoaded(type: Int, count: Int) {
        if (count == 0) {
            searchMixFeedViewHolder?.showStatus(getString(R.string.search_mix_empty))
        } else {
            searchMixFeedViewHolder?.showList()
        }
    }

    fun onResultFailed(type: Int, e: Exception) {
        if (adapter.itemCount == 0) searchMixFeedViewHolder?.showStatus(getString(R.string.search_mix_failed))
    }

    /** The search page that holds the results. */
    private fun searchPage() = parentFragment as? BaseDiscoveryAndSearchFragment

    override fun getSearchParams(): SearchParams = searchParam ?: SearchParams()

    override fun showCommercial(commercialInfo: CommercialInfo?) {}

    override fun showApiResult(searchApiResult: SearchApiResult?) {}

    override fun showNilInfo(searchNilInfo: SearchNilInfo?) {}

    /** "Did you mean ...": a tap on the corrected words searches them. */
    override fun showQueryCorrect(queryCorrectInfo: QueryCorrectInfo?) {
        val view = correctView ?: return
        headers?.removeHeaderView(view)
        val corrected = queryCorrectInfo?.correctedKeyword
        if (corrected.isNullOrEmpty()) return
        view.setSingleCorrection(R.string.search_mix_correction, corrected,
            ContextCompat.getColor(view.context, R.color.search_correction_word), CorrectionSpan(corrected))
        headers?.let {
            it.headerViews.add(0, view)
            it.notifyDataSetChanged()
        }
    }

    /** The guide words that narrow the search, above the cards; they slide away while the list scrolls down. */
    override fun showGuideWords(words: List<GuideSearchWord>?) {
        val head = guideHead ?: return
        headers?.removeHeaderView(head)
        guideBar?.bindGuideWords(words, keyword, getTagName())
        if (!words.isNullOrEmpty()) headers?.addHeaderView(head)
    }

    /** The help cell of the search page, for a search that gets one. */
    override fun showPreventSuicide(suicide: SearchPreventSuicide?) {
        val controller = searchPage()?.viewController ?: return
        if (suicide != null) controller.showPreventSuicide(suicide) else controller.hideViews(null)
    }

    /** The corrected words of the correction line: a tap searches them. */
    private inner class CorrectionSpan(private val corrected: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            searchPage()?.search(corrected)
        }
    }

    /** The screen was unlocked while the results showed: load them again. */
    fun handleUserPresent() {
        if (keyword.isNotEmpty()) presenter.search(keyword, enterFrom)
    }

    override fun onResume() {
        super.onResume()
        mStatusActive = true
        adapter.onStart()
        val receiver = UserPresentReceiver(this)
        requireContext().registerReceiver(receiver, IntentFilter(Intent.ACTION_USER_PRESENT))
        userPresentReceiver = receiver
    }

    override fun onPause() {
        mStatusActive = false
        adapter.onPause()
        userPresentHandled = false
        userPresentReceiver?.let { requireContext().unregisterReceiver(it) }
        userPresentReceiver = null
        super.onPause()
    }

    override fun onDestroyView() {
        adapter.onRelease()
        presenter.release()
        searchMixFeedViewHolder = null
        super.onDestroyView()
    }

    /** Asks for the next page when the last card but two comes into view. */
    private inner class LoadMoreListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            if (!adapter.isRefreshing && manager.findLastVisibleItemPosition() >= adapter.itemCount - 3) {
                presenter.loadMore()
            }
        }
    }
}
