/*
 * Persists booked orders (business type plus order id) in a SharedPreferences file and
 * periodically asks servers whether each booked item can now be downloaded. start() reloads the
 * stored orders into orderItemMap, builds a single batched "ad" request plus one request per due
 * "game" order, and sets requestCount to their number. Each HTTP callback parses the reply in
 * handleResponse, which reschedules, shelves or deletes orders, and then decrements the counter.
 * When it reaches zero, doDownload de-duplicates shelved items by package name and starts the
 * survivors through TTDownloader on the main thread. Every processed item also sends an
 * order_download_check event.
 */
package com.ss.android.downloadlib;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ss.android.download.api.config.IHttpCallback;
import com.ss.android.downloadlib.addownload.GlobalInfo;
import com.ss.android.downloadlib.addownload.model.OrderDownloadItem;
import com.ss.android.downloadlib.addownload.model.OrderItem;
import com.ss.android.downloadlib.event.AdEventHandler;
import com.ss.android.downloadlib.utils.ToolUtils;
import com.ss.android.ugc.aweme.keva.e;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDownloader {

    /**
     * Backed by the holder class, so the instance is created on the first getInstance() call and
     * the JVM guarantees it is built once.
     */
    public static OrderDownloader getInstance() {
        return SingleTonHolder.INSTANCE;
    }

    private OrderDownloader() {
        // The "ad" endpoint comes from the ad_order_api setting, read once here; game requests use
        // each order's own URL instead.
        orderItemMap = new ConcurrentHashMap<>();
        apiList = new HashMap<>();
        apiList.put("ad", GlobalInfo.getDownloadSettings()
                .optString("ad_order_api", "https://apps.example/booking/detail"));
    }

    static class SingleTonHolder {
        public static OrderDownloader INSTANCE = new OrderDownloader();

        private SingleTonHolder() {}
    }

    /**
     * Number of pending requests; downloads start once it reaches zero.
     */
    public final AtomicInteger requestCount = new AtomicInteger();

    /**
     * Stored orders keyed by bizType + orderId.
     */
    public final Map<String, OrderItem> orderItemMap;

    /**
     * Order API URLs keyed by bizType.
     */
    private final List<OrderDownloadItem> shelvedItems = new ArrayList<>();

    private final Map<String, String> apiList;

    public void checkRequestCount() {
        // Only the decrement that reaches exactly zero runs doDownload, so the shelved items are
        // processed once per round; exceptions thrown inside it are swallowed.
        if (requestCount.decrementAndGet() == 0) {
            try {
                doDownload();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Returns false when ordering is disabled by the disable_order setting, when either argument
     * is empty, or when the key is already stored; an existing order is never overwritten or
     * re-timed.
     */
    public boolean addOrder(String bizType, String orderId) {
        if (GlobalInfo.getDownloadSettings().optInt("disable_order") == 1) {
            return false;
        }

        if (!TextUtils.isEmpty(bizType) && !TextUtils.isEmpty(orderId)) {
            OrderItem item = new OrderItem();
            item.orderId = orderId;
            item.bizType = bizType;
            item.orderTime = System.currentTimeMillis();

            // The stored value is item.toString(), and getOrderItem/start read it back through
            // OrderItem.fromString.
            SharedPreferences sharedPreferences = e.a(GlobalInfo.getContext(), FILE_NAME, Context.MODE_PRIVATE);
            Map<String, ?> keys = sharedPreferences.getAll();
            if (keys != null && keys.containsKey(item.getKey())) {
                return false;
            }
            sharedPreferences.edit().putString(item.getKey(), item.toString()).apply();
            return true;
        }
        return false;
    }

    /**
     * Unlike the two-argument form, this does not consult disable_order or check for empty fields;
     * orderTime is stamped only when the item is newly stored.
     */
    public boolean addOrder(OrderItem orderItem) {
        SharedPreferences sharedPreferences = e.a(GlobalInfo.getContext(), FILE_NAME, Context.MODE_PRIVATE);
        Map<String, ?> keys = sharedPreferences.getAll();
        if (keys != null && keys.containsKey(orderItem.getKey())) {
            return false;
        }
        orderItem.orderTime = System.currentTimeMillis();
        sharedPreferences.edit().putString(orderItem.getKey(), orderItem.toString()).apply();
        return true;
    }

    public static OrderItem getOrderItem(String bizType, String orderId) {
        SharedPreferences sharedPreferences = e.a(GlobalInfo
                .getContext(), FILE_NAME, Context.MODE_PRIVATE);
        Map<String, ?> keys = sharedPreferences.getAll();
        // Looks up by plain concatenation, e.g. bizType "ad" and orderId "123" give key "ad123".
        String key = bizType + orderId;
        if (keys != null && keys.containsKey(key)) {
            return OrderItem.fromString(String.valueOf(keys.get(key)));
        }
        return null;
    }

    private static final String FILE_NAME = "sp_order_download";

    public void start() {
        start(0L);
    }

    /**
     * Skipped entirely when disable_order is 1; otherwise the work runs as a scheduled task after
     * delay milliseconds.
     */
    public void start(long delay) {
        if (GlobalInfo.getDownloadSettings().optInt("disable_order") == 1) {
            return;
        }
        DownloadComponentManager.getInstance().submitScheduledTask(new Runnable() {
            @Override
            public void run() {
                if (GlobalInfo.getDownloadNetworkFactory() == null) {
                    return;
                }
                Map<String, ?> all = e.a(GlobalInfo.getContext(), FILE_NAME, Context.MODE_PRIVATE).getAll();
                if (all == null) {
                    return;
                }
                // Cleared before reloading so orders deleted from storage no longer linger in
                // memory.
                orderItemMap.clear();
                Iterator<? extends Map.Entry<String, ?>> iterator = all.entrySet().iterator();
                while (iterator.hasNext()) {
                    OrderItem orderItem = OrderItem.fromString(String.valueOf(iterator.next().getValue()));
                    orderItemMap.put(orderItem.getKey(), orderItem);
                }
                List<Request> requestList = createAdRequest(orderItemMap);
                requestList.addAll(createGameRequest(orderItemMap));

                // Set before any request is sent, so each callback decrements from the full total;
                // with zero requests nothing is sent and doDownload does not run.
                requestCount.set(requestList.size());

                for (Request request : requestList) {
                    if ("ad".equals(request.bizType)) {
                        requestAdApi(request);
                    } else {
                        requestGameApi(request);
                    }
                }
            }
        }, delay);
    }


    /**
     * Builds one request for all due ad orders, with the order ids joined by commas.
     */
    public List<Request> createAdRequest(Map<String, OrderItem> orderItems) {
        long curTime = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        for (OrderItem item : orderItems.values()) {
            // Due when the last request time plus the server-given interval is not in the future,
            // e.g. last 1000 + interval 500 is due at 1500 or later.
            if ("ad".equals(item.bizType) && item.lastRequestTime + item.nextRequestInterval <= curTime) {
                // Prepending the id then a comma builds ",b,a" after items a and b; substring(1)
                // below strips the leading comma to give "b,a".
                builder.insert(0, item.orderId).insert(0, ',');
            }
        }

        List<Request> list = new ArrayList<>();
        // Length 0 means no ad order is due, so no request is built.
        if (builder.length() > 1) {
            Map<String, Object> params = new HashMap<>();
            params.put("did", GlobalInfo.getUserInfoListener().getDeviceId());
            params.put("order_ids", builder.toString().substring(1));
            list.add(new Request("ad", apiList.get("ad"), params));
        }
        return list;
    }

    /**
     * Builds one request per due game order.
     */
    public List<Request> createGameRequest(Map<String, OrderItem> orderItems) {
        long curTime = System.currentTimeMillis();
        List<Request> list = new ArrayList<>();
        for (OrderItem item : orderItems.values()) {
            // Every due game order gets its own GET request to the URL stored on that order.
            if ("game".equals(item.bizType) && (item.lastRequestTime + item.nextRequestInterval)
                    <= curTime) {
                Map<String, Object> params = new HashMap<>();
                params.put("order_ids", item.orderId);
                list.add(new Request("game", item.orderUrl, params));
            }
        }
        return list;
    }

    /**
     * POSTs the batched ad ids; both error and response paths end in checkRequestCount, including
     * replies that fail to parse, so a bad reply cannot stall the counter.
     */
    public void requestAdApi(final Request request) {
        GlobalInfo.getDownloadNetworkFactory().execute("POST", request.baseUrl, request.params, new IHttpCallback() {

            @Override
            public void onError(Throwable e) {
                checkRequestCount();
            }

            @Override
            public void onResponse(String result) {
                JSONObject object;
                try {
                    object = new JSONObject(result);
                    handleResponse(request.bizType, object);
                } catch (JSONException ignored) {
                }
                checkRequestCount();
            }
        });
    }

    public void requestGameApi(final Request request) {
        // Same flow as requestAdApi but issued as GET.
        GlobalInfo.getDownloadNetworkFactory().execute("GET", request.baseUrl, request.params, new IHttpCallback() {
            @Override
            public void onError(Throwable throwable) {
                checkRequestCount();
            }

            @Override
            public void onResponse(String result) {
                JSONObject object;
                try {
                    object = new JSONObject(result);
                    handleResponse(request.bizType, object);
                } catch (JSONException ignored) {
                }
                checkRequestCount();
            }
        });
    }

    /**
     * Ignores replies whose code is not 0 or whose data is null; edits for all items are collected
     * in one editor and written once.
     */
    public void handleResponse(String bizType, JSONObject object) {
        int code = object.optInt("code");
        if (code != 0) {
            return;
        }

        if (object.isNull("data")) {
            return;
        }
        JSONArray array = object.optJSONArray("data");
        List<OrderDownloadItem> itemList = getOrdersFromJson(bizType, array);
        SharedPreferences sharedPreferences = e.a(GlobalInfo.getContext(), FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (OrderDownloadItem item : itemList) {
            if (item != null) {
                switch (item.orderStatus) {
                    case 0: // not yet available: schedule the next request
                        // Only orders still present in orderItemMap are rescheduled; the new
                        // interval and the current time decide when
                        // createAdRequest/createGameRequest treat them as due again.
                        OrderItem orderItem = orderItemMap.get(item.getKey());
                        if (orderItem != null) {
                            orderItem.nextRequestInterval = item.nextRequestInterval;
                            orderItem.lastRequestTime = System.currentTimeMillis();
                            editor.putString(item.getKey(), orderItem.toString());
                        }
                        break;
                    case 1: // available: queue for download
                        // Shelved items keep their stored record until doDownload removes it.
                        shelvedItems.add(item);
                        break;
                    default:
                        // Any other status deletes the order from both storage and memory, so it
                        // is never requested again.
                        editor.remove(item.getKey());
                        orderItemMap.remove(item.getKey());
                        break;
                }
            }
        }
        editor.apply();
    }

    /**
     * Returns 0 when no stored record exists; doDownload treats 0 as unknown and skips comparing
     * that pair.
     */
    private long getOrderTime(OrderDownloadItem orderDownloadItem) {
        OrderItem orderItem = getOrderItem(orderDownloadItem.bizType, orderDownloadItem.orderId);
        if (orderItem != null) {
            return orderItem.orderTime;
        }
        return 0;
    }


    private void doDownload() {
        SharedPreferences sharedPreferences = e.a(GlobalInfo.getContext(), FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Walks from the end so removals at lower or current indices leave the next index to visit
        // valid; each pass removes the kept item and any same-package duplicates it finds.
        for (int i = shelvedItems.size() - 1; i >= 0; --i) {
            String packageName = shelvedItems.get(i).downloadModel.getPackageName();
            int maxIndex = i;
            if (!TextUtils.isEmpty(packageName)) {
                // Of the items with the same package, keep the one ordered first and drop the others
                for (int j = i - 1; j >= 0; --j) {
                    String otherPackageName = shelvedItems.get(j).downloadModel.getPackageName();
                    if (!TextUtils.isEmpty(otherPackageName) && otherPackageName.equals(packageName)) {
                        if (getOrderTime(shelvedItems.get(j)) == 0 || getOrderTime(shelvedItems.get(maxIndex)) == 0) {
                            continue;
                        }
                        // A duplicate is about to be removed, so the outer index is pulled back to
                        // match the shorter list.
                        --i;
                        int removeIndex;
                        // Example: index 0 at time 100 and index 1 at time 50 share a package; 100
                        // < 50 fails, so index 0 is removed and the kept item shifts to index 0.
                        if (getOrderTime(shelvedItems.get(j)) < getOrderTime(shelvedItems.get(maxIndex))) {
                            removeIndex = maxIndex;
                            maxIndex = j;
                        } else {
                            removeIndex = j;
                            // the kept item moves down after an earlier item is removed
                            maxIndex = maxIndex - 1;
                        }
                        OrderDownloadItem removeItem = shelvedItems.get(removeIndex);
                        editor.remove(removeItem.getKey());
                        orderItemMap.remove(removeItem.getKey());
                        shelvedItems.remove(removeIndex);
                    }
                }
            }

            // The kept item is dropped from storage, memory and the shelf whatever the check
            // returns, so each shelved item is acted on once.
            final OrderDownloadItem keptItem = shelvedItems.get(maxIndex);
            editor.remove(keptItem.getKey());
            orderItemMap.remove(keptItem.getKey());
            shelvedItems.remove(maxIndex);
            final int action = doOrderDownloadCheck(keptItem);
            if (action == 1) {
                // Binding and starting go through the main-looper handler; direction 1 is used for
                // bind and 2 for action, with the item's event config.
                DownloadDispatcher.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        TTDownloader.inst(GlobalInfo.getContext()).bind(1, null, keptItem.downloadModel);
                        TTDownloader.inst(GlobalInfo.getContext()).action(keptItem.downloadModel.getDownloadUrl(), keptItem.downloadModel.getId(), 2, keptItem.eventConfig, null);
                    }
                });
            }
            // Sent for every processed item, reporting the check result even when nothing is
            // downloaded.
            sendOrderDownloadCheckEvent(keptItem, action);
        }
        editor.apply();
    }

    /**
     * Returns 1 to download, 2 if already installed, 3 if already started, 4 if download is disabled.
     */
    private int doOrderDownloadCheck(OrderDownloadItem item) {
        // Checks run in this order and the first match wins, e.g. a disabled item that is also
        // installed reports 4.
        if (!item.enableDownload) {
            return 4;
        }
        if (TTDownloader.inst(GlobalInfo.getContext()).isStarted(item.downloadModel.getDownloadUrl())) {
            return 3;
        }
        if (ToolUtils.isInstalledApp(item.downloadModel)) {
            return 2;
        }
        return 1;
    }

    private void sendOrderDownloadCheckEvent(OrderDownloadItem item, int action) {
        try {
            JSONObject obj = new JSONObject();
            // The check result is sent as download_status; failures while building or sending are
            // swallowed.
            obj.putOpt("download_status", action);
            AdEventHandler.getInstance().sendEvent("order_download", "order_download_check",
                    obj, item.downloadModel, item.eventConfig, null);
        } catch (Throwable ignore) {
        }
    }

    private List<OrderDownloadItem> getOrdersFromJson(String bizType, JSONArray array) {
        List<OrderDownloadItem> list = new ArrayList<>();
        try {
            // A parse failure stops the loop but keeps items already parsed; a null array throws
            // on length() and yields an empty list.
            for (int i = 0; i < array.length(); ++i) {
                list.add(OrderDownloadItem.fromJson(bizType, array.getJSONObject(i)));
            }
        } catch (Exception ignored) {
        }
        return list;
    }

    /**
     * Immutable-by-convention holder for one outgoing call: business type picks the HTTP method in
     * start(), plus target URL and query parameters.
     */
    static class Request {
        String bizType;
        String baseUrl;
        Map<String, Object> params;

        Request(String type, String url, Map<String, Object> params) {
            this.bizType = type;
            this.baseUrl = url;
            this.params = params;
        }
    }
}
