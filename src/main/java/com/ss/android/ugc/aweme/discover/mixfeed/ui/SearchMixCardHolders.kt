/*
 * Maps a mixed-feed item to one of its aladdin or card-info cards in three steps that an adapter
 * calls in order. viewTypeOf reads the item's payload and picks a view type, create builds the
 * holder for that type, and bind fills a holder with an item. bind chooses by the holder's class,
 * so it works only on holders that create made for the same item's type. The object keeps no state
 * of its own, and CardItemListener is the one tap handler passed for every topic and movie-banner
 * card.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.utils.ViewUtils
import com.ss.android.ugc.aweme.ad.search.DefaultSearchAdHolder
import com.ss.android.ugc.aweme.ad.search.LifecycleSearchAdContainerHolder
import com.ss.android.ugc.aweme.ad.search.SearchAdGroupViewHolder
import com.ss.android.ugc.aweme.commercialize.search.SearchAdGradient
import com.ss.android.ugc.aweme.commercialize_x.service.CommercializeAdServiceImpl
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import com.ss.android.ugc.commercialize.base_runtime.service.AppServices
import com.ss.android.ugc.aweme.discover.mixfeed.SearchMixFeedItem
import com.ss.android.ugc.aweme.discover.alading.SearchMultiLiveViewHolder
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchCarBrandAladdinViewHolder
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchCarModelAladdinViewHolder
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchMixCommodityViewHolder
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchMixEffectsViewHolder
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchMixOperationV2ViewHolder
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchMixPoiViewHolder
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchMixPropsOrPhotoTemplateViewHolder
import com.ss.android.ugc.aweme.discover.ui.SearchCommodityCard
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchMovieViewHolder
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchMusicAladdinViewHolder
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchSeriesListAladdinViewHolder
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchTopicListAladdinViewHolder
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.flowfeed.callback.FeedItemListener
import com.ss.android.ugc.aweme.model.TextExtraStruct
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.router.AnalyticsSender
import com.ss.android.ugc.aweme.search.model.SearchParams
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder
import com.ss.android.ugc.aweme.search.viewholder.SearchMovieBannerViewHolder

/**
 * The aladdin cards of the general results that show by their payload (cars, films, music ...) and
 * the card-info cards that SearchMixFeedBinder binds (topics, movie banners): their view types, the
 * holders that the adapter creates for them and their binding.
 */
object SearchMixCardHolders {
    /**
     * Each view type is distinct, so create maps it back to exactly one holder, and none of them
     * equals -1, which viewTypeOf returns when nothing matches.
     */
    const val CAR_BRAND = 0x20001
    const val CAR_MODEL = 0x20002
    const val MOVIE = 0x20003
    const val SERIES = 0x20004
    const val MOVIE_BANNER = 0x20005
    const val OPERATION = 0x20006
    const val POI = 0x20007
    const val GOODS = 0x20008
    const val PROPS = 0x20009
    const val AD_GROUP = 0x2000a
    const val MUSIC = 0x2000b
    const val MINI_APP_VIDEO = 0x2000c
    const val EFFECTS = 0x2000d
    const val LIVE_GRID = 0x2000e

    /** The card's view type, -1 for an item that none of these cards shows. */
    @JvmStatic
    fun viewTypeOf(item: SearchMixFeedItem): Int {
        val card = item.cardInfo
        // The checks run in this order and the first match wins. An item with both carBrand and
        // music set shows as CAR_BRAND, so moving a line changes which card such an item gets.
        return when {
            item.carBrand != null -> CAR_BRAND
            item.carModel != null -> CAR_MODEL
            item.movieInfo?.movie != null -> MOVIE
            card?.entertainmentData?.seriesInfo != null -> SERIES
            // A dynamic card (feed type 998) whose card type SearchMixFeedBinder reads as 3 is a
            // movie banner. The card null check comes first, so getSearchCardType always gets a
            // non-null card.
            card != null && item.feedType == 998 && SearchMixFeedBinder.getSearchCardType(card) == 3 -> MOVIE_BANNER
            // Any one of the four operation parts is enough to make an operation card. This check
            // runs after MOVIE_BANNER, so a 998 movie banner that also carries a banner stays a
            // movie banner.
            card != null && (card.bannerInfo != null || card.navInfo != null || card.tagList != null || card.statList != null) -> OPERATION
            card?.subCard != null -> EFFECTS
            // Here, and for ads and live rooms, an empty list counts as absent, so an item whose
            // place list is empty falls through to the later checks.
            !item.poiInfoList.isNullOrEmpty() -> POI
            item.goodsInfo != null -> GOODS
            item.subCardModel != null -> PROPS
            !item.adModuleInfo?.adDataList.isNullOrEmpty() -> AD_GROUP
            item.music != null -> MUSIC
            // The mini-app video needs both the app and the video, because MiniAppVideoHolder.bind
            // reads both of them.
            item.microAppInfo != null && item.aweme != null -> MINI_APP_VIDEO
            !item.collectionLive?.list.isNullOrEmpty() -> LIVE_GRID
            else -> -1
        }
    }

    /**
     * Returns the holder for a view type from viewTypeOf, or null for any other type, -1 included.
     * The ad group's holder needs the parent's context to resolve to a FragmentActivity, because
     * the cast throws otherwise.
     */
    @JvmStatic
    fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            CAR_BRAND -> SearchCarBrandAladdinViewHolder(inflater.inflate(R.layout.item_search_car_brand_aladdin, parent, false), false)
            CAR_MODEL -> SearchCarModelAladdinViewHolder(inflater.inflate(R.layout.item_search_car_model_aladdin, parent, false))
            MOVIE -> SearchMovieViewHolder(inflater.inflate(R.layout.item_search_movie_card, parent, false))
            SERIES -> SearchSeriesListAladdinViewHolder(inflater.inflate(R.layout.item_search_series_list_aladdin, parent, false))
            MOVIE_BANNER -> SearchMovieBannerViewHolder(parent)
            OPERATION -> SearchMixOperationV2ViewHolder(inflater.inflate(R.layout.item_search_mix_operation_v2, parent, false), parent)
            POI -> SearchMixPoiViewHolder(inflater.inflate(R.layout.item_search_mix_poi, parent, false), parent.context, false)
            // The commodity card is built on the same inflated view and set before the holder is
            // returned, because bind reaches it through holder.commodityCard.
            GOODS -> inflater.inflate(R.layout.item_search_mix_commodity, parent, false).let { view ->
                SearchMixCommodityViewHolder(view).apply { commodityCard = SearchCommodityCard(view) }
            }
            PROPS -> SearchMixPropsOrPhotoTemplateViewHolder(inflater.inflate(R.layout.item_search_mix_props, parent, false), parent.context)
            MUSIC -> SearchMusicAladdinViewHolder(inflater.inflate(R.layout.item_search_music_aladdin, parent, false))
            LIVE_GRID -> SearchMultiLiveViewHolder.create(parent)
            EFFECTS -> SearchMixEffectsViewHolder(inflater.inflate(R.layout.item_search_mix_effects, parent, false))
            MINI_APP_VIDEO -> MiniAppVideoHolder(inflater.inflate(R.layout.item_search_mini_app_video, parent, false))
            // The ad group comes from the ad view service, for the page that shows it.
            AD_GROUP -> CommercializeAdServiceImpl.createICommercializeAdServicebyMonsterPlugin(false)
                .getViewHolder(parent.context, LifecycleSearchAdContainerHolder(parent, ViewUtils.getActivity(parent.context) as FragmentActivity))
            else -> null
        }
    }

    /** Binds the card at position of list, of the search that params names; false for a holder that is none of these. */
    @JvmStatic
    fun bind(list: RecyclerView?, holder: RecyclerView.ViewHolder, item: SearchMixFeedItem, params: SearchParamBuilder, position: Int): Boolean {
        (holder as? com.ss.android.ugc.aweme.discover.adapter.AbsSearchViewHolder)?.setMobParams(params)
        // Dispatch goes by the holder's class, not by the item's payload, so the item must be one
        // that viewTypeOf typed for this holder's view type. For example, the place branch reads
        // index 0, which exists only because viewTypeOf picks POI just for a non-empty list.
        when (holder) {
            is SearchCarBrandAladdinViewHolder -> holder.bind(item, searchParams(params), position)
            is SearchCarModelAladdinViewHolder -> holder.bind(item, params, position)
            // A film card's result is its trailer video, else the film.
            is SearchMovieViewHolder -> holder.bind(item.movieInfo, item.movieInfo.aweme?.aid ?: item.movieInfo.movie.cid ?: "", position)
            is SearchSeriesListAladdinViewHolder -> holder.bindSearchCard(item.cardInfo)
            is SearchMixOperationV2ViewHolder -> holder.bind(item.cardInfo)
            // A place card shows the first of its places.
            is SearchMixPoiViewHolder -> holder.poiCard.bind(item.poiInfoList[0])
            is SearchMixCommodityViewHolder -> holder.commodityCard.bind(item.goodsInfo)
            is SearchMixPropsOrPhotoTemplateViewHolder -> holder.bind(item)
            is SearchMusicAladdinViewHolder -> holder.bind(item, searchParams(params), position)
            is MiniAppVideoHolder -> holder.bind(item, position)
            is SearchMixEffectsViewHolder -> holder.bindAladdinData(item)
            is SearchMultiLiveViewHolder -> {
                // Both the live grid holder and its adapter take the same room list, and then the
                // whole adapter redraws. The rank is the position passed in.
                holder.rank = position
                holder.keyword = params.searchKeyword
                holder.searchId = params.searchId
                holder.awemeList = item.collectionLive.list
                holder.liveCardAdapter.awemeList = item.collectionLive.list
                holder.liveCardAdapter.notifyDataSetChanged()
            }
            is SearchTopicListAladdinViewHolder, is SearchMovieBannerViewHolder -> {
                // The card's view gets the search's params for impression tracking before the
                // binder fills it, and the binder gets CardItemListener for the card's taps.
                holder.itemView.let { com.ss.android.ugc.aweme.discover.mob.ImpressionTracker.factory.setSearchParam(it, params) }
                SearchMixFeedBinder.bindViewHolder(holder, item.cardInfo, CardItemListener)
            }
            is SearchAdGroupViewHolder -> {
                // The ad group is bound first. The gradient needs the list, so when no list is
                // given it is skipped.
                holder.bind(holder.itemView.context, DefaultSearchAdHolder(item.adModuleInfo))
                list?.let {
                    // Each ad's raw JSON is parsed lazily, and the first ad with a non-empty
                    // background colour is taken, so parsing stops at that ad. Ads that Gson can't
                    // yield are dropped, and when no ad has a colour, ad is null.
                    val ad = item.adModuleInfo.adDataList.orEmpty().asSequence()
                        .mapNotNull { AppServices.getGsonService().getGson()?.fromJson(it, AwemeRawAd::class.java) }
                        .firstOrNull { !it.backgroundColor.isNullOrEmpty() }
                    SearchAdGradient.attach(it, holder, ad, position)
                }
            }
            else -> return false
        }
        // Returning true tells the caller that this object bound the holder; any other holder ends
        // in the else branch and returns false.
        return true
    }

    /**
     * Builds the SearchParams that the car brand and music holders take: the keyword and enterFrom
     * come from the builder, and enterFrom is also used as searchFrom.
     */
    private fun searchParams(params: SearchParamBuilder) = SearchParams().apply {
        keyword = params.searchKeyword
        enterFrom = params.enterFrom
        searchFrom = params.enterFrom
    }

    /** A video with its mini-app anchor under it: the anchor opens the video in the mini app. */
    class MiniAppVideoHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The anchor needs the activity, which is resolved once from the inflated view's context
         * when the holder is made.
         */
        private val anchor = MiniAppAnchor(ViewUtils.getActivity(view.context), view.findViewById(R.id.mini_app_anchor))

        fun bind(item: SearchMixFeedItem, position: Int) {
            itemView.findViewById<android.widget.TextView>(R.id.mini_app_video_desc).text = item.aweme.desc
            // The anchor binds under the general_search page and the card's position. viewTypeOf
            // gives an item the MINI_APP_VIDEO type only when both microAppInfo and aweme are set,
            // and this line reads both.
            anchor.bind(item.microAppInfo, item.aweme, "general_search", position)
        }
    }

    /** The taps that a card-info card hands on: a user opens the profile, a cover the video. */
    object CardItemListener : FeedItemListener {
        /**
         * Opens the profile only when a user with a uid is given; a null user or a null uid does
         * nothing.
         */
        override fun onUserClick(view: View, itemView: View, aweme: Aweme?, user: User?) {
            user?.uid?.let { AnalyticsSender.getInstance().open("aweme://user/profile/$it") }
        }

        /**
         * Opens the video's detail page by its aid; a video without an aid opens nothing.
         */
        override fun onCoverClick(view: View, itemView: View, aweme: Aweme?) {
            aweme?.aid?.let { AnalyticsSender.getInstance().open("aweme://aweme/detail/$it") }
        }

        /**
         * These cards ignore every other kind of tap.
         */
        override fun onFollowClick(view: View, itemView: View, aweme: Aweme?, user: User?) {}
        override fun onDiggClick(view: View, itemView: View, aweme: Aweme?, user: User?) {}
        override fun onItemLongClick(view: View, itemView: View, aweme: Aweme?, user: User?) {}
        override fun onMentionClick(view: View, textExtraStruct: TextExtraStruct?, itemView: View, aweme: Aweme?) {}
        override fun onCommentClick(view: View, itemView: View, aweme: Aweme?) {}
        override fun onShareClick(view: View, itemView: View, aweme: Aweme?) {}
        override fun onMusicClick(view: View, itemView: View, aweme: Aweme?) {}
        override fun onTagClick(view: View, itemView: View, aweme: Aweme?) {}
        override fun onMoreClick(view: View, itemView: View, aweme: Aweme?) {}
    }
}
