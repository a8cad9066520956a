package com.ss.android.ugc.aweme.miniapp.address;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.miniapp_api.model.CityModel;

import java.util.List;

/** The provinces, with their cities and districts, that an address can be in. */
public final class CityListResponse extends BaseResponse {
    @SerializedName("addresses")
    public List<CityModel> addresses;
}
