/*
 * Holds the general search client. sRetrofit is the shared SearchRetrofitHolder instance. API is a
 * single RealApi created from it when the class loads, and create() and the static searchMixAwemes
 * both reuse it. RealApi mixes return styles: an RxJava Observable for the aladdin card videos, a
 * plain object for episodes, and a bolts Task for a page of mixed results. The private constructor
 * keeps the class static-only.
 */
package com.ss.android.ugc.aweme.discover.api;

import com.ss.android.ugc.aweme.discover.api.retrofit.SearchRetrofitHolder;
import com.ss.android.ugc.aweme.discover.mixfeed.SearchMixFeedResponse;
import com.ss.android.ugc.aweme.discover.model.SearchEpisodeDataList;
import com.ss.android.ugc.aweme.framework.services.IRetrofit;

import bolts.Task;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The general search API: the mixed results of a keyword, page by page. */
public final class SearchApiNew {
    /** The search APIs' shared client. */
    public static final IRetrofit sRetrofit = SearchRetrofitHolder.retrofit;
    /**
     * Java runs static initializers in textual order, so sRetrofit is already set when API is
     * built from it. Declaring API first would build it from a null client.
     */
    public static final RealApi API = sRetrofit.create(RealApi.class);

    private SearchApiNew() {
    }

    /**
     * Every call returns the same instance instead of creating a new proxy.
     */
    public static RealApi create() {
        return API;
    }

    /** A page of an aladdin card's videos: alasrc is the card's token, type the card's search type. */
    public static io.reactivex.Observable<com.ss.android.ugc.aweme.discover.hotspot.data.HotSearchResponse> searchMixAwemes(
            String alasrc, String keyword, int searchType, int count, long offset) {
        // The arguments go to the endpoint as they are. Nothing is subscribed here, so the request
        // starts only when the caller subscribes to the returned Observable.
        return API.searchMixAwemes(alasrc, keyword, searchType, count, offset);
    }

    public interface RealApi {
        @GET("/aweme/v1/search/aladdin/aweme/")
        io.reactivex.Observable<com.ss.android.ugc.aweme.discover.hotspot.data.HotSearchResponse> searchMixAwemes(
                @Query("alasrc") String alasrc, @Query("keyword") String keyword, @Query("search_type") int searchType,
                @Query("count") int count, @Query("offset") long offset);

        /** A page of the episodes of the film or series that the keyword names; runs on the caller's thread. */
        @GET("/aweme/v1/search/episode/")
        SearchEpisodeDataList searchEpisodes(@Query("keyword") String keyword, @Query("offset") long offset,
                @Query("count") int count, @Query("refresh_type") int refreshType, @Query("sort_type") int sortType,
                @Query("filter_type") int filterType);

        /**
         * Each argument maps to one query parameter. Retrofit drops String arguments that are null
         * from the URL, while the int and double ones are always sent, so a zero goes out as 0
         * rather than being left out.
         */
        @GET("/aweme/v1/general/search/single/")
        Task<SearchMixFeedResponse> searchMixFeedList(@Query("keyword") String keyword, @Query("offset") int offset,
                @Query("count") int count, @Query("source") int source, @Query("search_source") String searchSource,
                @Query("hot_search") int hotSearch, @Query("latitude") double latitude, @Query("longitude") double longitude,
                @Query("search_id") String searchId, @Query("query_correct_type") int queryCorrectType,
                @Query("is_filter_search") int isFilterSearch, @Query("sort_type") int sortType,
                @Query("publish_time") int publishTime, @Query("filter_duration") String filterDuration,
                @Query("city_code") String cityCode, @Query("gps_status") int gpsStatus,
                @Query("carrier_region") String carrierRegion, @Query("enter_method") String enterMethod,
                @Query("search_enter_from_page") String searchEnterFromPage, @Query("network_quality") int networkQuality,
                @Query("location_permission") int locationPermission, @Query("content_type") int contentType,
                @Query("is_from_nearby") int isFromNearby, @Query("anchor_group_id") String anchorGroupId,
                @Query("request_order") int requestOrder, @Query("backtrace") String backtrace,
                @Query("extra_params") String extraParams, @Query("is_rich_search") int isRichSearch,
                @Query("enter_source") String enterSource);
    }
}
