/*
 * Runs each page request through TaskExecutor and delivers the result to the inherited mHandler.
 * One Retrofit service is built on first use and shared by all instances.
 */
package com.ss.android.ugc.aweme.miniapp.anchor.paging;

import com.ss.android.ugc.aweme.app.api.Api;
import com.ss.android.ugc.aweme.base.TaskExecutor;
import com.ss.android.ugc.aweme.framework.services.IRetrofitService;
import com.ss.android.ugc.aweme.miniapp.anchor.model.MiniAppSearchPage;
import com.ss.android.ugc.aweme.miniapp_api.model.MicroAppInfo;
import com.ss.android.ugc.aweme.services.RetrofitService;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Mini apps found for a keyword, by pages of 20: sendRequest(queryType, keyword). */
public final class MiniAppSearchList extends VarArgPagedList<MicroAppInfo, MiniAppSearchPage> {
    interface SearchApi {
        @GET("/aweme/v1/microapp/search/")
        Call<MiniAppSearchPage> search(@Query("keyword") String keyword, @Query("cursor") int cursor,
                @Query("count") int count);
    }

    private static SearchApi api;

    /**
     * The method is static synchronized, so it locks on the class, and concurrent first calls
     * build only one service.
     */
    private static synchronized SearchApi api() {
        if (api == null) {
            api = ((IRetrofitService) RetrofitService.createIRetrofitServicebyMonsterPlugin(false))
                    .createNewRetrofit(Api.BASE_URL).create(SearchApi.class);
        }
        return api;
    }

    @Override
    public void fetchList(final int cursor, Object... params) {
        // params[1] is the keyword; params[0], the query type, is not sent to the server.
        final String keyword = String.valueOf(params[1]);
        // Asks for 20 apps from the given cursor. On an HTTP error, body() is null, so the
        // committed callable returns null.
        TaskExecutor.getInstance().commit(mHandler, () -> api().search(keyword, cursor, 20).execute().body(), 0);
    }
}
