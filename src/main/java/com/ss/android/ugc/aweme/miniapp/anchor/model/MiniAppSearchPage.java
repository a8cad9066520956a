/*
 * Gson fills these fields, plus those of BaseResponse, from the search answer's micro_app_list,
 * has_more and cursor. The getters hand them to paging code through ElementPage unchanged, so
 * getItems returns null when the list is absent.
 */
package com.ss.android.ugc.aweme.miniapp.anchor.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.miniapp_api.model.MicroAppInfo;

import java.util.List;

/** A page of mini apps found for a keyword. */
public class MiniAppSearchPage extends BaseResponse implements ElementPage<MicroAppInfo> {
    @SerializedName("micro_app_list")
    public List<MicroAppInfo> microApps;
    @SerializedName("has_more")
    public boolean hasMore;
    @SerializedName("cursor")
    public int cursor;

    @Override
    public List<MicroAppInfo> getItems() {
        return microApps;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public int getCursor() {
        return cursor;
    }
}
