/*
 * Declares the search-suggestion HTTP endpoint and builds a client for it once, when the class is
 * first initialised. The static block gets an IRetrofitService, builds a Retrofit from Api.c, and
 * stores the generated API implementation in the public static api field, which callers use
 * directly.
 */
package com.ss.android.ugc.aweme.discover.api;

import com.google.common.util.concurrent.ListenableFuture;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.app.api.Api;
import com.ss.android.ugc.aweme.discover.model.SearchSugResponse;
import com.ss.android.ugc.aweme.framework.services.IRetrofitService;
import com.ss.android.ugc.aweme.services.RetrofitService;

import retrofit2.http.GET;
import retrofit2.http.Query;

public final class SearchSugApi {
  public static API api;
  public static ChangeQuickRedirect changeQuickRedirect;
  private static IRetrofitService retrofitService;

  public interface API {
    @GET("/aweme/v1/search/sug/")
    ListenableFuture<SearchSugResponse> getSearchSugList(@Query("keyword") String keyword, @Query("source") String source, @Query("from_group_id") String fromGroupId);

    /**
     * Uses the same path as getSearchSugList, but sends a history_list query parameter in place of
     * from_group_id.
     */
    @GET("/aweme/v1/search/sug/")
    ListenableFuture<SearchSugResponse> getSearchSugListMT(@Query("keyword") String keyword, @Query("source") String source, @Query("history_list") String historyList);
  }

  static {
    // Runs once at class initialisation, and api stays null until this line and the next complete.
    retrofitService = (IRetrofitService)RetrofitService.createIRetrofitServicebyMonsterPlugin(false);
    api = retrofitService.createNewRetrofit(Api.c).create(API.class);
  }
}
