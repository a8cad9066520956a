/*
 * Loads a coupon detail off the calling thread for a presenter of CouponDetail. loadCouponDetail
 * submits a Callable to TaskExecutor together with mHandler from BasePresenter. The callable
 * checks its patch hooks and otherwise blocks on the realApi future. How the result is handed back
 * through mHandler is left to TaskExecutor and BasePresenter.
 */
package com.ss.android.ugc.aweme.commercialize.coupon.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.TaskExecutor;
import com.ss.android.ugc.aweme.commercialize.coupon.api.CouponApi;
import com.ss.android.ugc.aweme.commercialize.coupon.model.CouponDetail;
import com.ss.android.ugc.aweme.mvp.base.BasePresenter;

import java.util.concurrent.Callable;

public final class CouponPresenter extends BasePresenter<CouponDetail> {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * When a patch handles this method, no task is committed at all.
     */
    public final void loadCouponDetail(final int couponId, final String codeId) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(couponId), codeId}, this, patchRedirect, false, 71808).isSupported) {
            TaskExecutor.getInstance().commit(this.mHandler, new Callable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final Object call() throws Exception {
                    // The callable's own patch hook comes first, and its result replaces the whole
                    // request.
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 71807);
                    if (result.isSupported) {
                        return result.result;
                    }
                    // Patch hook of the coupon detail request in CouponApi
                    // Gives a patch on CouponApi's detail request the first chance to answer.
                    // Without a patch, the call falls through to realApi.
                    PatchProxyResult apiResult = PatchProxy.proxy(new Object[]{Integer.valueOf(couponId), codeId}, null, CouponApi.patchRedirect, true, 71759);
                    if (apiResult.isSupported) {
                        return (CouponDetail) apiResult.result;
                    }
                    // get() blocks the worker thread until the response arrives. A failed request
                    // surfaces as an ExecutionException, which call's throws clause passes on to
                    // the executor.
                    return CouponApi.realApi.getCouponDetail(couponId, codeId).get();
                }
            }, 0);
        }
    }
}
