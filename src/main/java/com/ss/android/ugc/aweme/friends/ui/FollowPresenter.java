package com.ss.android.ugc.aweme.friends.ui;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.app.api.Api;
import com.ss.android.ugc.aweme.framework.services.IRetrofitService;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;
import com.ss.android.ugc.aweme.profile.presenter.FollowParams;
import com.ss.android.ugc.aweme.profile.presenter.FollowView;
import com.ss.android.ugc.aweme.services.RetrofitService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Sends a follow or unfollow request to the server; its bound view hears the user's new follow
 * status, or the failure (also a non-zero status code).
 */
public class FollowPresenter {
    interface FollowApi {
        @FormUrlEncoded
        @POST("/aweme/v1/commit/follow/user/")
        Observable<FollowResponse> follow(@Field("user_id") String userId, @Field("sec_user_id") String secUserId,
                @Field("type") int type, @Field("from") String from);
    }

    static final class FollowResponse {
        @SerializedName("status_code")
        int statusCode;
        @SerializedName("follow_status")
        int followStatus;
    }

    private FollowView view;

    public void bindView(FollowView view) {
        this.view = view;
    }

    /** A follow as the ad card asks for one: the user's sec uid, the type and the page. */
    public void follow(com.ss.android.ugc.aweme.profile.presenter.FollowRequest request) {
        sendRequest(new FollowParams.FollowRequestBuilder().secUserId(request.getSecUid())
                .type(request.getFollowType()).from(request.getFromPage()).build());
    }

    public void sendRequest(FollowParams params) {
        ((IRetrofitService) RetrofitService.createIRetrofitServicebyMonsterPlugin(false)).createNewRetrofit(Api.BASE_URL)
                .create(FollowApi.class)
                .follow(params.userId, params.secUserId, params.type, params.from)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.statusCode != 0) {
                        if (view != null) {
                            view.onFollowFail(new IllegalStateException("follow status_code " + response.statusCode));
                        }
                        return;
                    }
                    FollowStatus status = new FollowStatus(params.userId, response.followStatus);
                    status.secUserId = params.secUserId;
                    // The new status goes to the bus too: the follow buttons of that user hear it.
                    com.ss.android.ugc.aweme.utils.EventBus2.post(status);
                    if (view != null) {
                        view.onFollowSuccess(status);
                    }
                }, e -> {
                    if (view != null) {
                        view.onFollowFail(e instanceof Exception ? (Exception) e : new Exception(e));
                    }
                });
    }
}
