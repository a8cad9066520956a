/*
 * Gson response model that adds the ad_info JSON field, parsed as LiveAdInfo, to the fields of
 * BaseResponse.
 */
package com.ss.android.ugc.aweme.live.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.live_ad.data.LiveAdInfo;

public final class LiveAdResponse extends BaseResponse {
    @SerializedName("ad_info")
    public LiveAdInfo adInfo;
}
