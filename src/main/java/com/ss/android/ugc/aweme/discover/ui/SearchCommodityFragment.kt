package com.ss.android.ugc.aweme.discover.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.discover.commodity.CommodityListPresenter
import com.ss.android.ugc.aweme.discover.commodity.CommodityListPresenterProxy
import com.ss.android.ugc.aweme.discover.commodity.SearchGridCommodityAdapter
import com.ss.android.ugc.aweme.discover.mob.SearchContextProvider
import com.ss.android.ugc.aweme.discover.model.SearchAggregateCommodity

/**
 * The goods tab: the goods and goods videos that match the keyword in a two-column grid, page by
 * page, then "guess you like" goods. Without a match it says so above the guesses.
 */
class SearchCommodityFragment : SearchOriginalFragment<SearchAggregateCommodity>() {
    init {
        offset = SearchTabList.GOODS_INDEX
    }

    private val goodsAdapter: SearchGridCommodityAdapter
        get() = adapter as SearchGridCommodityAdapter

    override fun initPresenter() {
        val proxy = CommodityListPresenterProxy()
        proxy.bindModel(CommodityListPresenter(goodsAdapter.commodities))
        proxy.bindSearchView(this)
        presenter = proxy
    }

    override fun createAdapter() {
        adapter = SearchGridCommodityAdapter(searchParam, keyword, this) { item -> openVideo(item) }
    }

    override fun getSearchType() = "goods"

    override fun createLayoutManager(): RecyclerView.LayoutManager =
        StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

    /** The keyword and the search's id. */
    override fun getRequestParams(queryType: Int): Array<Any> =
        arrayOf(queryType, keyword, SearchContextProvider.getSearchId(offset))

    /** No match shows the empty row, and the guesses load below it. */
    override fun onRefreshResult(list: List<SearchAggregateCommodity>?, hasMore: Boolean) {
        goodsAdapter.hasEmptyHeader = list.isNullOrEmpty()
        super.onRefreshResult(list, hasMore)
        if (goodsAdapter.hasEmptyHeader) loadMore()
    }

    override fun isEmptyResult(list: List<SearchAggregateCommodity>?) = goodsAdapter.basicItemCount == 0

    private fun openVideo(item: SearchAggregateCommodity) {
        val aid = item.aweme?.aid ?: return
        SmartRouter.buildRoute(context, "aweme://aweme/detail/$aid").open()
    }
}
