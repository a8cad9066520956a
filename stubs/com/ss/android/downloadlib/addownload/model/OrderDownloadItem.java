package com.ss.android.downloadlib.addownload.model;

import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;

import org.json.JSONObject;

/**
 * Stand-in for the download SDK's order answer: the order's status (0 not yet, 1 available,
 * other: gone), the wait before asking again, and the download it allows.
 */
public class OrderDownloadItem {
    public String bizType;
    public String orderId;
    public int orderStatus;
    public long nextRequestInterval;
    public boolean enableDownload;
    public DownloadModel downloadModel;
    public DownloadEventConfig eventConfig;

    public String getKey() {
        return bizType + orderId;
    }

    public static OrderDownloadItem fromJson(String bizType, JSONObject json) {
        OrderDownloadItem item = new OrderDownloadItem();
        item.bizType = bizType;
        item.orderId = json.optString("order_id");
        item.orderStatus = json.optInt("status");
        item.nextRequestInterval = json.optLong("next_request_interval");
        item.enableDownload = json.optInt("enable_download", 1) == 1;
        long id = json.optLong("id");
        String url = json.optString("download_url");
        String packageName = json.optString("package_name");
        String name = json.optString("app_name") + ".apk";
        item.downloadModel = new DownloadModel() {
            @Override
            public long getId() {
                return id;
            }

            @Override
            public String getDownloadUrl() {
                return url;
            }

            @Override
            public String getPackageName() {
                return packageName;
            }

            @Override
            public String getName() {
                return name;
            }
        };
        return item;
    }
}
