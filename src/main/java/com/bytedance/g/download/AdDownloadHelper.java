/*
 * Drives game-app downloads from JSON attribute objects. Each public call parses the JSON into a
 * GameDownloadInfo, builds an AdDownloadModel from it, and acts on the shared downloader through
 * one DownloadRegistry. The registry's URL-keyed maps record which models and listeners are bound
 * under this helper's client id, so bindAll and unbindAll can reattach or detach all of them
 * together. startDownload binds a URL the first time it is seen and then starts the download
 * action. bindWithCallback only binds. removeDownload, cancelDownload and release undo that work,
 * and addOrder2 queues an order with the downloader.
 */
package com.bytedance.g.download;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.g.download.config.GameDownloadInfo;
import com.bytedance.g.download.factory.AdDownloadModelFactory;
import com.ss.android.downloadad.api.download.AdDownloadController;
import com.ss.android.downloadad.api.download.AdDownloadEventConfig;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadlib.addownload.model.OrderItem;

import java.util.Map;

import org.json.JSONObject;

public final class AdDownloadHelper {
    /**
     * Holds every piece of shared state; each method works directly on its package-visible maps
     * and its downloader.
     */
    private final DownloadRegistry registry;

    public AdDownloadHelper(Context context, AppEventCallback callback) {
        registry = new DownloadRegistry(context, callback);
    }

    public void unbindAll() {
        registry.unbindAll();
    }

    /**
     * Rebinds each stored model with the listener saved for its URL, skipping entries with an
     * empty URL or a null model. The activity comes from context and may be null.
     */
    public void bindAll(Context context) {
        DownloadRegistry downloadRegistry = registry;
        for (Map.Entry<String, AdDownloadModel> entry : downloadRegistry.modelsByUrl.entrySet()) {
            if (entry != null) {
                if (TextUtils.isEmpty(entry.getKey()) || entry.getValue() == null) {
                    continue;
                }
                downloadRegistry.downloader.bind(DownloadRegistry.findActivity(context), downloadRegistry.clientId, downloadRegistry.listenersByUrl.get(entry.getKey()),
                        entry.getValue());
            }
        }
    }

    public void startDownload(Context context, JSONObject attribute) {
        if (context == null || attribute == null) {
            return;
        }
        GameDownloadInfo gameDownloadInfo = new GameDownloadInfo();
        gameDownloadInfo.parseFromJson(attribute);
        AdDownloadModel model = AdDownloadModelFactory.createDownloadModel(context, gameDownloadInfo);
        // The event tag is chosen in order: an explicit eventTag, then the source mapping, then
        // the card type. For example, an unknown source with cardType "3" gives
        // "game_room_app_ad", and with neither the tag stays null.
        String eventTag = null;
        if (!TextUtils.isEmpty(gameDownloadInfo.eventTag)) {
            // custom event tag
            eventTag = gameDownloadInfo.eventTag;
        } else {
            if (gameDownloadInfo.source != null) {
                // old way
                switch (gameDownloadInfo.source) {
                    case "pgc":
                        eventTag = "article_card_app_ad";
                        break;
                    case "recommend":
                        eventTag = "article_match_app_ad";
                        break;
                    case "game_room":
                        eventTag = "game_room_app_ad";
                        break;
                    default:
                        break;
                }
            }

            // old way by card_type
            if (eventTag == null) {
                if (!TextUtils.isEmpty(gameDownloadInfo.cardType)) {
                    // isDigitsOnly keeps non-numeric values such as "3a" away from parseInt.
                    if (TextUtils.isDigitsOnly(gameDownloadInfo.cardType) && Integer.parseInt(gameDownloadInfo.cardType) == 3) {
                        eventTag = "game_room_app_ad";
                    }
                }
            }
        }
        AdDownloadEventConfig config = new AdDownloadEventConfig.Builder().setClickItemTag(eventTag).setClickButtonTag(
                eventTag).setDownloadScene(0).setIsEnableClickEvent(true).setIsEnableV3Event(gameDownloadInfo.eventV3).build();
        // The item is added to the download manager only when the merged setting
        // add_to_download_manager equals 1. Multi-download and chunk count come from the parsed
        // info.
        AdDownloadController controller = new AdDownloadController.Builder().setLinkMode(0).setDownloadMode(0).setIsEnableBackDialog(
                true).setIsAddToDownloadManage(GameDownloadManager.getInstance().getMergedSettings().optInt("add_to_download_manager", 0)
                == 1).setIsEnableMultipleDownload(gameDownloadInfo.supportMultipleEnabled).setDowloadChunkCount(
                gameDownloadInfo.supportMultiple).setShouldUseNewWebView(false).build();
        DownloadRegistry downloadRegistry = registry;
        // The config and controller are built before this check, so a null model simply discards
        // them.
        if (model == null) {
            return;
        }
        AdDownloadModel oldModel = downloadRegistry.modelsByUrl.get(model.getDownloadUrl());
        // Only the first call for a URL binds and stores a listener. Later calls keep the old
        // binding but still apply the WiFi setting and start the action with the new model.
        if (oldModel == null) {
            downloadRegistry.modelsByUrl.put(model.getDownloadUrl(), model);
            DownloadRegistry.BindingListener listener;
            if (downloadRegistry.listenerDisabled) {
                // With listeners disabled the binding still happens, but the listener forwards
                // nothing because its callback is null.
                listener = downloadRegistry.new BindingListener(model, null);
            } else {
                listener = downloadRegistry.new BindingListener(model, new DownloadEventReporter(attribute, model, downloadRegistry.delegate));
            }
            downloadRegistry.downloader.bind(DownloadRegistry.findActivity(context), downloadRegistry.clientId, listener, model);
            downloadRegistry.listenersByUrl.put(model.getDownloadUrl(), listener);
        }
        // On first sight of a URL, oldModel is null, so only the new model is updated.
        DownloadRegistry.applyWifiSetting(context, gameDownloadInfo, model, oldModel);
        // The action uses the model's URL and id together with the config and controller built
        // above.
        downloadRegistry.downloader.action(model.getDownloadUrl(), model.getId(), 2, config, controller, model);
    }

    /**
     * Unlike startDownload, this binds on every call with a fresh listener that replaces the
     * stored one for the URL. A given callback takes priority over a DownloadEventReporter built
     * from the attribute.
     */
    public void bindWithCallback(Context context, JSONObject attribute, DownloadCallback callback) {
        if (context == null || attribute == null) {
            return;
        }
        GameDownloadInfo gameDownloadInfo = new GameDownloadInfo();
        gameDownloadInfo.parseFromJson(attribute);
        AdDownloadModel model = AdDownloadModelFactory.createDownloadModel(context, gameDownloadInfo);
        DownloadRegistry downloadRegistry = registry;
        if (model == null) {
            return;
        }
        AdDownloadModel oldModel = downloadRegistry.modelsByUrl.get(model.getDownloadUrl());
        // The first model stored for a URL is kept, although the new model is the one bound below.
        if (oldModel == null) {
            downloadRegistry.modelsByUrl.put(model.getDownloadUrl(), model);
        }
        DownloadRegistry.applyWifiSetting(context, gameDownloadInfo, model, oldModel);
        DownloadRegistry.BindingListener listener;
        if (downloadRegistry.listenerDisabled) {
            listener = downloadRegistry.new BindingListener(model, null);
        } else {
            listener = downloadRegistry.new BindingListener(model, callback != null ? callback : new DownloadEventReporter(attribute, model, downloadRegistry.delegate));
        }
        if (downloadRegistry.showProgressEnabled && GameDownloadManager.getInstance().progressListener != null) {
            TextUtils.isEmpty(gameDownloadInfo.packageName);
        }
        downloadRegistry.downloader.bind(DownloadRegistry.findActivity(context), downloadRegistry.clientId, listener, model);
        downloadRegistry.listenersByUrl.put(model.getDownloadUrl(), listener);
    }

    /**
     * Unbinds every model, stops receiving completion events, then empties all three maps, so a
     * later bindAll has nothing to rebind.
     */
    public void release() {
        DownloadRegistry downloadRegistry = registry;
        downloadRegistry.unbindAll();
        downloadRegistry.downloader.removeDownloadCompletedListener(downloadRegistry);
        downloadRegistry.modelsByUrl.clear();
        downloadRegistry.listenersByUrl.clear();
        downloadRegistry.cancelOptionsByUrl.clear();
    }

    /**
     * The model is rebuilt from the JSON only to obtain its URL. Both map entries for that URL are
     * dropped, and the URL is unbound for this client id.
     */
    public void removeDownload(Context context, JSONObject attribute) {
        if (attribute == null) {
            return;
        }
        GameDownloadInfo gameDownloadInfo = new GameDownloadInfo();
        gameDownloadInfo.parseFromJson(attribute);
        AdDownloadModel model = AdDownloadModelFactory.createDownloadModel(context, gameDownloadInfo);
        DownloadRegistry downloadRegistry = registry;
        if (model != null) {
            downloadRegistry.modelsByUrl.remove(model.getDownloadUrl());
            downloadRegistry.listenersByUrl.remove(model.getDownloadUrl());
            downloadRegistry.downloader.unbind(model.getDownloadUrl(), downloadRegistry.clientId);
            if (downloadRegistry.showProgressEnabled && GameDownloadManager.getInstance().progressListener != null
                    && TextUtils.isEmpty(model.getPackageName())) {
                model.getPackageName();
            }
        }
    }

    public void cancelDownload(Context context, JSONObject attribute) {
        if (attribute == null) {
            return;
        }
        GameDownloadInfo gameDownloadInfo = new GameDownloadInfo();
        gameDownloadInfo.parseFromJson(attribute);
        AdDownloadModel model = AdDownloadModelFactory.createDownloadModel(context, gameDownloadInfo);
        DownloadRegistry downloadRegistry = registry;
        if (model != null) {
            // The attribute is stored under the URL before the cancel. force is true only when the
            // JSON holds "force": 1.
            downloadRegistry.cancelOptionsByUrl.put(model.getDownloadUrl(), attribute);
            boolean force = attribute.optInt("force", 0) == 1;
            downloadRegistry.downloader.cancel(model.getDownloadUrl(), force);
        }
    }

    /**
     * Returns true only after an OrderItem is handed to the order downloader. A missing order_id
     * or order_url, or no model from the nested object, returns false; bizType is always "game".
     */
    public boolean addOrder2(Context context, JSONObject attribute) {
        if (attribute == null) {
            return false;
        }
        String orderId = attribute.optString("order_id");
        String bizType = "game";
        String orderUrl = attribute.optString("order_url");
        GameDownloadInfo gameDownloadInfo = new GameDownloadInfo();
        // The model comes from the nested download_model object, not from the top-level attribute.
        gameDownloadInfo.parseFromJson(attribute.optJSONObject("download_model"));
        AdDownloadModel model = AdDownloadModelFactory.createDownloadModel(context, gameDownloadInfo);
        if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(bizType) && !TextUtils.isEmpty(orderUrl)) {
            if (model == null) {
                return false;
            }
            OrderItem item = new OrderItem();
            item.orderId = orderId;
            item.bizType = bizType;
            item.orderUrl = orderUrl;
            item.eventV3 = gameDownloadInfo.eventV3;
            item.downloadModel = model;
            registry.downloader.getOrderDownloader().addOrder(item);
            return true;
        }
        return false;
    }
}
