/*
 * Gson fills this from the coupon detail response: the coupon's numeric id, its code id, title and
 * status, next to BaseResponse's own fields.
 */
package com.ss.android.ugc.aweme.commercialize.coupon.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

/** The detail of one coupon code (/aweme/v2/coupon/detail/). */
public class CouponDetail extends BaseResponse {
    @SerializedName("coupon_id")
    public int couponId;

    @SerializedName("code_id")
    public String codeId;

    @SerializedName("title")
    public String title;

    @SerializedName("status")
    public int status;
}
