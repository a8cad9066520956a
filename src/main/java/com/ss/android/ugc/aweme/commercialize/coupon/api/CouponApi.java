/*
 * Declares the network endpoints for coupon detail and coupon list requests. realApi is built once
 * from a retrofit factory using Api.BASE_URL, while fetchCouponList asks LiveClient for its own
 * RealApi instance. Each entry point first goes through PatchProxy with the static patchRedirect,
 * and a supported result replaces the normal call. statusLiveData is a shared static holder that
 * nothing in this file reads or writes.
 */
package com.ss.android.ugc.aweme.commercialize.coupon.api;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.android.live.network.LiveClient;
import com.bytedance.android.live.network.response.DataResponse;
import com.bytedance.ies.ugc.aweme.network.IRetrofitFactory;
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory;
import com.google.common.util.concurrent.ListenableFuture;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.api.Api;
import com.ss.android.ugc.aweme.commercialize.coupon.model.CouponDetail;
import com.ss.android.ugc.aweme.commercialize.coupon.model.CouponListResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public final class CouponApi {
    public static ChangeQuickRedirect patchRedirect;
    public static MutableLiveData<Boolean> statusLiveData = new MutableLiveData();
    /**
     * getCouponDetail returns a ListenableFuture that callers block on with get(), and
     * getCouponList returns an RxJava Observable of the wrapped list response.
     */
    public interface RealApi {
        @GET("/aweme/v2/coupon/detail/")
        ListenableFuture<CouponDetail> getCouponDetail(@Query("coupon_id") int couponId, @Query("code_id") String codeId);

        @GET("/webcast/wallet_api/get_coupon_list/")
        Observable<DataResponse<CouponListResponse>> getCouponList(@Query("page") int page, @Query("size") int size, @Query("status") int status, @Query("order") int order);
    }

    /**
     * Created when the class is first loaded. CouponPresenter calls getCouponDetail on this
     * instance.
     */
    public static final RealApi realApi = ((IRetrofitFactory) RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false)).createBuilder(Api.BASE_URL).build().create(RealApi.class);

    // Page size and sort order are always sent as 10 and 2.
    public static Observable<DataResponse<CouponListResponse>> fetchCouponList(int page, int size, int status, int order) {
        // The patch hook receives the same fixed values the request sends, with only page and
        // status taken from the caller.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(page), Integer.valueOf(10), Integer.valueOf(status), Integer.valueOf(2)}, null, patchRedirect, true, 71758);
        if (result.isSupported) {
            return (Observable) result.result;
        }

        // The list request goes through LiveClient's service instance, not realApi, so it uses
        // LiveClient's client configuration rather than the BASE_URL builder above.
        return LiveClient.getInstance().create(RealApi.class).getCouponList(page, 10, status, 2);
    }
}
