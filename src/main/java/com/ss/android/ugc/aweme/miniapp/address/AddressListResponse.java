/*
 * Gson-mapped page of the address list. address_info holds the entries, cursor is stored and sent
 * back to fetch the next page, and has_more tells whether another page exists.
 */
package com.ss.android.ugc.aweme.miniapp.address;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.miniapp_api.model.AddressInfo;

import java.util.List;

public final class AddressListResponse extends BaseResponse {
    @SerializedName("address_info")
    public List<AddressInfo> addressInfoList;
    @SerializedName("cursor")
    public int cursor;
    @SerializedName("has_more")
    public boolean hasMore;
}
