package com.ss.android.downloadlib.addownload.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the download SDK's booked order: its business type and id, when it was booked
 * and last asked about, the wait before asking again, and (games) its order URL. Stored as JSON.
 */
public class OrderItem {
    public String bizType;
    public String orderId;
    public long orderTime;
    public long lastRequestTime;
    public long nextRequestInterval;
    public String orderUrl;
    public boolean eventV3;
    public com.ss.android.download.api.download.DownloadModel downloadModel;

    public String getKey() {
        return bizType + orderId;
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("biz_type", bizType).put("order_id", orderId).put("order_time", orderTime)
                    .put("last_request_time", lastRequestTime).put("next_request_interval", nextRequestInterval)
                    .put("order_url", orderUrl).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    public static OrderItem fromString(String s) {
        OrderItem item = new OrderItem();
        try {
            JSONObject json = new JSONObject(s);
            item.bizType = json.optString("biz_type");
            item.orderId = json.optString("order_id");
            item.orderTime = json.optLong("order_time");
            item.lastRequestTime = json.optLong("last_request_time");
            item.nextRequestInterval = json.optLong("next_request_interval");
            item.orderUrl = json.optString("order_url", null);
        } catch (JSONException ignored) {
        }
        return item;
    }
}
