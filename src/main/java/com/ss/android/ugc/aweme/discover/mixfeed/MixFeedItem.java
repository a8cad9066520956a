/*
 * Holds one mixed-feed element whose fields Gson fills from the named JSON keys. getRawAd turns
 * the raw_data string into an AwemeRawAd on first use. equals and hashCode read the same five
 * fields, so two items with the same content compare equal and hash alike in collections.
 */
package com.ss.android.ugc.aweme.discover.mixfeed;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.utils.ObjectUtils;
import com.ss.android.ugc.aweme.discover.model.Layout;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;
import com.ss.android.ugc.aweme.live.GsonHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 综合流中的单个元素数据。
 */
public final class MixFeedItem {

    /**
     * In every method here, when PatchProxy reports isSupported, its supplied result is returned
     * and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("bullet_schema")
    public String bulletSchema;
    @SerializedName("has_video")
    public boolean hasVideo;
    // 该cell的高度
    @SerializedName("height")
    public int height;
    @SerializedName("layout")
    public Layout layout;
    @SerializedName("origin_type")
    public int originType;
    @SerializedName("raw_data")
    public String rawData;
    @SerializedName("schema")
    public String schema;

    /**
     * Cached result of getRawAd. Once rawAdParsed is true, a null rawAd means the data had no ad
     * key or the parse failed.
     */
    private AwemeRawAd rawAd;
    private boolean rawAdParsed;

    /**
     * 从raw_data中解析广告数据，只解析一次
     */
    public final AwemeRawAd getRawAd() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86050);
        if (proxyResult.isSupported) {
            return (AwemeRawAd) proxyResult.result;
        }
        if (!rawAdParsed) {
            // The flag is set before parsing so that a JSONException is not retried on later
            // calls. In that case rawAd stays null.
            rawAdParsed = true;
            try {
                JSONObject jsonObject = new JSONObject(rawData);
                // Without a raw_ad_data key, the method returns null. Otherwise the value is read
                // as a string and decoded by the shared Gson instance.
                if (jsonObject.has("raw_ad_data")) {
                    rawAd = GsonHolder.getGson().fromJson(jsonObject.optString("raw_ad_data"), AwemeRawAd.class);
                }
            } catch (JSONException ignored) {
            }
        }
        return rawAd;
    }

    @Override
    public final boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 86051);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (this == o) {
            return true;
        }
        if (!(o instanceof MixFeedItem)) {
            return false;
        }
        MixFeedItem item = (MixFeedItem) o;
        // hasVideo and originType are not compared, so items that differ only in those fields are
        // equal.
        return height == item.height && ObjectUtils.equals(layout, item.layout) && ObjectUtils.equals(rawData, item.rawData)
                && ObjectUtils.equals(schema, item.schema) && ObjectUtils.equals(bulletSchema, item.bulletSchema);
    }

    @Override
    public final int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86049);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Uses exactly the fields that equals compares. For example, with all four references null
        // and height 10, each step gives 31*0+0 = 0 and the last gives 31*0+10 = 10.
        int result = layout != null ? layout.hashCode() : 0;
        result = 31 * result + (rawData != null ? rawData.hashCode() : 0);
        result = 31 * result + (schema != null ? schema.hashCode() : 0);
        result = 31 * result + (bulletSchema != null ? bulletSchema.hashCode() : 0);
        result = 31 * result + height;
        return result;
    }
}
