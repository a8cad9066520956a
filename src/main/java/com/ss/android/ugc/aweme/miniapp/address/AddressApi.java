/*
 * Wraps three HTTP endpoints for mini-app addresses: the paged address list, the city list and the
 * address update. Each static method builds RealApi from the shared retrofit, calls the endpoint
 * and waits on the ListenableFuture with get(), so the calling thread blocks until the response
 * arrives. An ExecutionException is converted by retrofitService.propagateCompatibleException and
 * rethrown. PatchProxy can replace any of these calls before the request is made.
 */
package com.ss.android.ugc.aweme.miniapp.address;

import com.google.common.util.concurrent.ListenableFuture;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.framework.services.IRetrofit;
import com.ss.android.ugc.aweme.framework.services.IRetrofitService;
import com.ss.android.ugc.aweme.services.RetrofitService;

import java.util.concurrent.ExecutionException;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public final class AddressApi {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Built once at class load with the API host as base URL. Each call creates a fresh RealApi
     * proxy from it.
     */
    private static final IRetrofit retrofit = ((IRetrofitService) RetrofitService.createIRetrofitServicebyMonsterPlugin(false)).createNewRetrofit("https://api.example");
    /**
     * Used only to turn an ExecutionException from get() into the exception thrown to callers.
     */
    private static IRetrofitService retrofitService = ((IRetrofitService) RetrofitService.createIRetrofitServicebyMonsterPlugin(false));

    /**
     * Retrofit interface. The POST also sends its fields as URL query parameters, and each method
     * returns a future of the parsed response.
     */
    public interface RealApi {
        @GET("https://api.example/v1/microapp/address/list/")
        ListenableFuture<AddressListResponse> getAddressList(@Query("cursor") int cursor, @Query("count") int count);

        @GET("https://api.example/v1/microapp/city/list/")
        ListenableFuture<CityListResponse> getCityList();

        @POST("https://api.example/v1/microapp/address/update/")
        ListenableFuture<BaseResponse> updateAddressInfo(@Query("id") long id, @Query("name") String name, @Query("telephone") String telephone, @Query("code") int code, @Query("detail") String detail, @Query("status") int status);
    }

    /**
     * Sends every field as a query parameter and returns the server's BaseResponse. Code and
     * status are passed through as given.
     */
    public static BaseResponse updateAddress(long id, String name, String telephone, int code, String detail, int status) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(id), name, telephone, Integer.valueOf(code), detail, Integer.valueOf(status)}, null, patchRedirect, true, 138943);
        if (result.isSupported) {
            return (BaseResponse) result.result;
        }
        try {
            return retrofit.create(RealApi.class).updateAddressInfo(id, name, telephone, code, detail, status).get();
        } catch (ExecutionException e) {
            throw retrofitService.propagateCompatibleException(e);
        }
    }

    /**
     * Each page requests count entries. The cursor is the value returned by the previous page, or 0
     * for the first page.
     */
    public static AddressListResponse fetchAddressList(int cursor, int count) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, Integer.valueOf(count)}, null, patchRedirect, true, 138942);
        if (result.isSupported) {
            return (AddressListResponse) result.result;
        }
        try {
            return retrofit.create(RealApi.class).getAddressList(cursor, count).get();
        } catch (ExecutionException e) {
            throw retrofitService.propagateCompatibleException(e);
        }
    }

    /**
     * Takes no paging parameters, so one blocking call returns the whole CityListResponse.
     */
    public static CityListResponse fetchCityList() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 138941);
        if (result.isSupported) {
            return (CityListResponse) result.result;
        }
        try {
            return retrofit.create(RealApi.class).getCityList().get();
        } catch (ExecutionException e) {
            throw retrofitService.propagateCompatibleException(e);
        }
    }
}
