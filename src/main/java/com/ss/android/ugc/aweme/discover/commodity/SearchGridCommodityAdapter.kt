/*
 * Feeds a staggered-grid RecyclerView with search results first, then a title row, then
 * recommended commodities. Rows come from two sources: the base class's mItems, and the public
 * commodities set, which this class only clears. hasEmptyHeader switches to a layout with an
 * empty-state row and the title at the top. getBasicItemCount, getBasicItemViewType and
 * getDataPosition must agree on this layout, because binding relies on the type chosen for a
 * position. Each method first offers its call to PatchProxy and returns the proxy's result
 * whenever it reports the call as supported.
 */
package com.ss.android.ugc.aweme.discover.commodity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.article.common.monitor.stack.ExceptionMonitor
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.service.CommerceServiceProvider
import com.ss.android.ugc.aweme.commerce.service.ICommerceService
import com.ss.android.ugc.aweme.commerce.service.models.CommerceEventParams
import com.ss.android.ugc.aweme.discover.adapter.SearchBaseAdapter
import com.ss.android.ugc.aweme.discover.commodity.holder.SearchCommodityAggregationViewHolder
import com.ss.android.ugc.aweme.discover.commodity.holder.SearchCommodityBaseViewHolder
import com.ss.android.ugc.aweme.discover.commodity.holder.SearchCommodityEmptyViewHolder
import com.ss.android.ugc.aweme.discover.commodity.holder.SearchCommodityGoodViewHolder
import com.ss.android.ugc.aweme.discover.commodity.holder.SearchCommodityNewVideoViewHolder
import com.ss.android.ugc.aweme.discover.commodity.holder.SearchCommodityTitleViewHolder
import com.ss.android.ugc.aweme.discover.commodity.holder.SearchCommodityVideoViewHolder
import com.ss.android.ugc.aweme.discover.mob.ISearchContext
import com.ss.android.ugc.aweme.discover.model.SearchAggregateCommodity
import com.ss.android.ugc.aweme.feed.LogPbManager
import com.ss.android.ugc.aweme.feed.model.LogPbBean
import com.ss.android.ugc.aweme.search.SearchTracker
import com.ss.android.ugc.aweme.search.common.SearchConfig
import com.ss.android.ugc.aweme.search.model.SearchParams
import com.ss.android.ugc.aweme.search.param.ParamBinder
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder

/**
 * itemClickListener is passed only to the holders for view types 904 and 906; the other holders
 * never receive it.
 */
class SearchGridCommodityAdapter constructor(
    searchModel: SearchParams?,
    keyword: String?,
    loadMoreFunction: SearchConfig,
    @JvmField val itemClickListener: ((SearchAggregateCommodity) -> Unit)?
) : SearchBaseAdapter<SearchAggregateCommodity>(searchModel,keyword,loadMoreFunction) {

    companion object {
        /**
         * Every method passes this redirect and its own numeric id to PatchProxy before running
         * its own body.
         */
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Recommended commodities shown after the title row; a linked set keeps insertion order and
     * drops entries that compare equal.
     */
    @JvmField
    val commodities = linkedSetOf<SearchAggregateCommodity>()

    /**
     * When true, an empty-state row and the title occupy positions 0 and 1, and every later
     * position maps straight into commodities.
     */
    @JvmField
    var hasEmptyHeader = false

    /**
     * 获取由SearchAggregateCommodity 的 ResultType 映射的商品类型
     */
    private fun getCommodityViewType(commodity: SearchAggregateCommodity): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(commodity), this, quickRedirect, false, 84346)
        if (result.isSupported) {
            return result.result as Int
        }
        // The resultType decides which holder onCreateBasicViewHolder builds; unknown types, and
        // 1, fall back to the plain goods holder 903.
        return when (commodity.resultType) {
            // 带货商品
            1 -> 903
            // 新带货视频，可购物车
            2 -> 906
            // 带货视频
            3 -> 904
            // Result types 4 and 5 share the aggregation holder 905.
            4 -> 905
            5 -> 905
            else -> 903
        }
    }

    /**
     * Maps an adapter position in the recommendation area to an entry of commodities via
     * getDataPosition.
     */
    private fun getCommodityAt(position: Int): SearchAggregateCommodity {
        val result = PatchProxy.proxy(arrayOf<Any?>(position), this, quickRedirect, false, 84352)
        if (result.isSupported) {
            return result.result as SearchAggregateCommodity
        }
        return try {
            // elementAt on a set walks it in insertion order, so the lookup cost grows with the
            // index.
            commodities.elementAt(getDataPosition(position))
        } catch (error: IndexOutOfBoundsException) {
            ExceptionMonitor.ensureNotReachHere(
                "SearchGridCommodityAdapter: itemsize = ${getDataSize()};" +
                        " guessSize = ${commodities.size} ;hasEmptyHeader = ${hasEmptyHeader}" +
                        " ; position = ${position} ;basicItemCount = ${getBasicItemCount()} ;showFooter = ${mShowFooter}" +
                        " ;error = $error"
            )
            // On a bad index the layout state is reported and a blank commodity is returned, so
            // binding and view-type lookup still get an object.
            SearchAggregateCommodity()
        }
    }

    private fun buildSearchMobParams(
        data: SearchAggregateCommodity,
        position: Int
    ): SearchParamBuilder {
        val result = PatchProxy.proxy(arrayOf<Any?>(data, position), this, quickRedirect, false, 84353)
        if (result.isSupported) {
            return result.result as SearchParamBuilder
        }

        // If no search mob params are available, these defaults (empty id and keyword, source 0)
        // go into the builder.
        var mobSearchId = ""
        var mobKeyword = ""
        var mobSource = 0
        SearchTracker.SearchServiceProvider.getSearchMobService().getMobParams()?.let { mobParams ->
            mobSearchId = mobParams.getSearchInfo().searchId
            mobKeyword = mobParams.getSearchInfo().keyword
            mobSource = mobParams.getSearchSource()
        }

        // A missing log bean is replaced by a new one, and a null impression id becomes an empty
        // string before the log string is looked up.
        val logPbBean = data.logPbBean ?: LogPbBean()
        val imprId = logPbBean?.imprId ?: ""
        val logPbStr = LogPbManager.getInstance().getLogPbString(imprId)

        // The same constant 7 feeds the search type, label and search position, so the three
        // values stay consistent.
        val searchType = ISearchContext.SearchTypes.typeOf(7)
        val searchLabel = ISearchContext.labelOf(7)
        return SearchParamBuilder.create().setEnterFrom("search_result")
            .setSearchFlag(false)
            .setSearchId(mobSearchId)
            .setImplId(imprId)
            .setLogPbStr(logPbStr)
            .setLogPb(logPbBean)
            .setSearchSource(mobSource)
            .setRank(position)
            .setSearchKeyword(mobKeyword)
            .setSearchPosition(7)
            .setSearchType(searchType).setSearchLabel(searchLabel)
    }

    /**
     * Only takes effect under a StaggeredGridLayoutManager; with any other layout params the safe
     * cast yields null and nothing changes.
     */
    private fun setFullSpanForHolder(holder: RecyclerView.ViewHolder) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder), this, quickRedirect, false, 84354).isSupported) {
            return
        }

        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
    }

    /**
     * Example: with 3 search results, no empty header and 4 commodities, the count is the base
     * count plus 4 plus 1.
     */
    override fun getBasicItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 84343)
        if (result.isSupported) {
            return result.result as Int
        }
        var size = super.getBasicItemCount()
        if (hasEmptyHeader) {
            size += 1
        }
        if (commodities.isNotEmpty()) {
            // The extra 1 is the title row, which is added only when there are commodities.
            size += (commodities.size + 1)
        }
        return size
    }

    /**
     * With an empty header, position 0 is the empty view and 1 the title; otherwise
     * the title follows the search results. Recommended commodities come after the title.
     */
    override fun getBasicItemViewType(position: Int): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(position), this, quickRedirect, false, 84347)
        if (result.isSupported) {
            return result.result as Int
        }
        // With the empty header, positions 0 and 1 are fixed, and position 2 onward maps to
        // commodity index position minus 2.
        if (hasEmptyHeader) {
            if (position == 0) {
                return 902
            }
            return if (position == 1) {
                901
            } else {
                getCommodityViewType(getCommodityAt(position))
            }
        }

        return when {
            // Example: with 3 results, positions 0 to 2 use mItems, position 3 is the title, and
            // position 4 maps to commodity index 0.
            position == getDataSize() -> 901
            position < getDataSize() -> {
                getCommodityViewType((mItems[position]))
            }
            else -> {
                getCommodityViewType(getCommodityAt(position))
            }
        }
    }

    /**
     * Binds only commodity holders; empty and title holders get no data, but every bound position
     * is still reported to loadMoreHelper.
     */
    override fun onBindBasicViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, position), this, quickRedirect, false, 84349).isSupported) {
            return
        }

        if (holder is SearchCommodityBaseViewHolder) {
            // Recommendations are bound with their index within commodities and the "ec_recommend"
            // source, while their tracking rank stays the adapter position.
            if (hasEmptyHeader || position >= getDataSize()) {
                holder.bindData(
                    getCommodityAt(position),
                    getDataPosition(position),
                    "ec_recommend"
                )
                (holder as? ParamBinder)?.run {
                    this.bindBuilder(
                        buildSearchMobParams(
                            getCommodityAt(position),
                            position
                        )
                    )
                }
            } else {
                // For search results, the adapter position equals the index in mItems, so it
                // serves both for binding and as the rank.
                holder.bindData(mItems[position], position, "ec_result")
                (holder as? ParamBinder)?.run {
                    this.bindBuilder(buildSearchMobParams(mItems[position], position))
                }
            }
        }

        // Runs after both branches and for non-commodity rows, passing the position and the
        // current total count.
        loadMoreHelper.onItemBound(position, getBasicItemCount())
    }

    override fun onCreateBasicViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val result = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, quickRedirect, false, 84345)
        if (result.isSupported) {
            return result.result as RecyclerView.ViewHolder
        }

        // Most types consult their holder companion's redirect first, then inflate their own
        // layout.
        return when (viewType) {
            902 -> {
                val companionResult = PatchProxy.proxy(
                    arrayOf<Any?>(parent),
                    SearchCommodityEmptyViewHolder.Companion,
                    SearchCommodityEmptyViewHolder.Companion.changeRedirect,
                    false,
                    84498
                )
                if (companionResult.isSupported) {
                    companionResult.result as SearchCommodityEmptyViewHolder
                } else {
                    // The view is inflated with attachToRoot false so that it takes the parent's
                    // layout params while the RecyclerView attaches it itself.
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.search_commodity_empty, parent, false)
                    SearchCommodityEmptyViewHolder(view)
                }
            }
            901 -> {
                val companionResult = PatchProxy.proxy(
                    arrayOf<Any?>(parent),
                    SearchCommodityTitleViewHolder.Companion,
                    SearchCommodityTitleViewHolder.Companion.changeRedirect,
                    false,
                    84517
                )
                if (companionResult.isSupported) {
                    companionResult.result as SearchCommodityTitleViewHolder
                } else {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.search_commodity_title, parent, false)
                    SearchCommodityTitleViewHolder(view)
                }
            }
            // Goods rows and any unrecognised view type both go through the goods holder's
            // factory.
            903 -> {
                SearchCommodityGoodViewHolder.create(parent)
            }
            904 -> {
                // The click listener is read once here and passed both to the patch proxy and to
                // the holder constructor.
                val listener = itemClickListener
                val companionResult = PatchProxy.proxy(
                    arrayOf<Any?>(parent, listener),
                    SearchCommodityVideoViewHolder.Companion,
                    SearchCommodityVideoViewHolder.Companion.changeQuickRedirect,
                    false,
                    84519
                )
                if (companionResult.isSupported) {
                    companionResult.result as SearchCommodityVideoViewHolder
                } else {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.search_commodity_video, parent, false)
                    SearchCommodityVideoViewHolder(view, listener)
                }
            }
            905 -> {
                val companionResult = PatchProxy.proxy(
                    arrayOf<Any?>(parent),
                    SearchCommodityAggregationViewHolder.Companion,
                    SearchCommodityAggregationViewHolder.Companion.changeQuickRedirect,
                    false,
                    84477
                )
                if (companionResult.isSupported) {
                    companionResult.result as SearchCommodityAggregationViewHolder
                } else {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.search_commodity_aggregation, parent, false)
                    SearchCommodityAggregationViewHolder(view)
                }
            }
            906 -> {
                val listener = itemClickListener
                val companionResult = PatchProxy.proxy(
                    arrayOf<Any?>(parent, listener),
                    SearchCommodityNewVideoViewHolder.Companion,
                    SearchCommodityNewVideoViewHolder.Companion.changeRedirect,
                    false,
                    84510
                )
                if (companionResult.isSupported) {
                    companionResult.result as SearchCommodityNewVideoViewHolder
                } else {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.search_commodity_new_video, parent, false)
                    SearchCommodityNewVideoViewHolder(view, listener)
                }
            }
            else -> {
                SearchCommodityGoodViewHolder.create(parent)
            }
        }
    }

    /**
     * Example: with 3 search results and no empty header, position 5 gives 5 - 3 - 1 = 1; with the
     * empty header, position 5 gives 3.
     */
    private fun getDataPosition(position: Int): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(position), this, quickRedirect, false, 84356)
        if (result.isSupported) {
            return result.result as Int
        }
        if (hasEmptyHeader) {
            return position - 2
        } else {
            return position - getDataSize() - 1
        }
    }

    internal fun getDataSize(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 84355)
        if (result.isSupported) {
            return result.result as Int
        }
        // A null mItems counts as zero search results.
        return mItems?.size ?: 0
    }

    override fun clearData() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 84344).isSupported) {
            return
        }
        // The commodities and the header flag are reset before the base clear, so counts and view
        // types computed afterwards see an empty layout.
        commodities.clear()
        hasEmptyHeader = false
        super.clearData()
    }

    override fun setData(list: MutableList<SearchAggregateCommodity>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(list), this, quickRedirect, false, 84342).isSupported) {
            return
        }

        // loadMoreHelper is reset before the new list is applied; commodities is left untouched by
        // setData.
        loadMoreHelper.reset()
        super.setData(list)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder), this, quickRedirect, false, 84348).isSupported) {
            return
        }
        super.onViewAttachedToWindow(holder)
        // Empty-state and title rows span every column of the staggered grid, and this is
        // reapplied each time they attach.
        if (holder is SearchCommodityEmptyViewHolder) {
            setFullSpanForHolder(holder)
        } else if (holder is SearchCommodityTitleViewHolder) {
            setFullSpanForHolder(holder)
        }

        if (holder is SearchCommodityBaseViewHolder) {
            // Every commodity holder is notified on attach, including rows that are re-attached
            // while scrolling.
            holder.onViewAttached()
            if (holder is SearchCommodityNewVideoViewHolder) {
                // Reports the shopping cart entrance of the video card as shown
                if (!PatchProxy.proxy(arrayOf<Any?>(), holder, SearchCommodityNewVideoViewHolder.changeRedirect, false, 84514).isSupported) {
                    val service: ICommerceService = CommerceServiceProvider.getService()
                    val params = CommerceEventParams()
                    // Fields missing from the holder's data are passed as null; the commodity type
                    // is widened to Long.
                    params.authorId = holder.data?.aweme?.authorUid
                    params.carrierType = "shopping_cart"
                    params.productId = holder.data?.commodity?.gid
                    params.commodityType = holder.data?.commodity?.commodityType?.toLong()
                    params.enterFrom = "search_ecommerce"
                    params.groupId = holder.data?.aweme?.aid
                    params.followStatus = holder.data?.aweme?.followStatus
                    params.searchMethod = "video_card"
                    // Because this runs on every attach, the same card can log
                    // "product_entrance_show" several times while it scrolls in and out.
                    service.logCommerceEvents("product_entrance_show", params)
                }
            }
        }
    }
}
