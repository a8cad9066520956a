/*
 * Gson-mapped ad fields for a feed item; getClickType reads the click_type entry out of the
 * ad_extra_data JSON string.
 */
package com.ss.android.ugc.aweme.commercialize.feed.animation;

import android.text.TextUtils;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.profile.adapter.AdExtraDataAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class AdFeedExtra {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Read by getClickType, which parses it as a JSON object string.
     */
    @JsonAdapter(AdExtraDataAdapter.class)
    @SerializedName("ad_extra_data")
    public String adExtraData;
    @SerializedName("forbidden_open_3rd_app")
    public boolean forbiddenOpenThirdApp;
    @SerializedName("need_log_click")
    public boolean needLogClick = true;
    @SerializedName("refer")
    public String refer;

    public final String getClickType() {
        String s = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 72898);
        if (!result.isSupported) {
            // Null or empty data returns null. Text that is not a JSON object, or that lacks
            // click_type, throws JSONException and also returns null. For example,
            // {"click_type":"2"} returns "2".
            if (!TextUtils.isEmpty(this.adExtraData)) {
                try {
                    s = new JSONObject(this.adExtraData).getString("click_type");
                } catch (JSONException e) {
                    return null;
                }
            }
            return s;
        }
        return (String) result.result;
    }
}
