package com.ss.android.ugc.aweme.commercialize.coupon.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** A page of the user's coupons (/webcast/wallet_api/get_coupon_list/). */
public class CouponListResponse {
    @SerializedName("coupons")
    public List<CouponDetail> coupons;

    @SerializedName("has_more")
    public boolean hasMore;
}
