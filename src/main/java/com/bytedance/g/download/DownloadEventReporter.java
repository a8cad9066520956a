/*
 * Turns download lifecycle callbacks into "app_ad_event" JSON events and hands them to an
 * AppEventCallback. Each callback passes alternating key/value strings to reportEvent, which
 * writes them into a JSON object along with a "message" of "success" and the stored extra JSON
 * under "appad". The patch-wait progress path reads a size from the shared GameDownloadManager's
 * provider. The update path may start from a config object supplied by the global update handler.
 */
package com.bytedance.g.download;

import com.ss.android.download.api.config.IApkUpdateHandler;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.model.DownloadShortInfo;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadlib.addownload.GlobalInfo;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadEventReporter implements DownloadCallback {
    private AppEventCallback callback;
    /**
     * Attached under "appad" to every event this reporter sends.
     */
    private JSONObject extraJson;
    /**
     * Written only by onWaitingProgress; it holds the last value read from the patch size
     * provider.
     */
    private int patchSize;
    private AdDownloadModel downloadModel;

    public DownloadEventReporter(JSONObject extraJson, AdDownloadModel downloadModel, AppEventCallback callback) {
        this.extraJson = extraJson;
        this.downloadModel = downloadModel;
        this.callback = callback;
    }

    /**
     * Params are read as key,value pairs, so a null or odd-length array drops the event. For
     * example, ("status","idle") yields {"message":"success","appad":extraJson,"status":"idle"}.
     * Pairs are put after the fixed keys, so a "message" param would overwrite "success". A
     * supplied json object is changed in place, and a JSONException drops the event silently.
     */
    private void reportEvent(JSONObject json, String... params) {
        if (params == null || (params.length % 2) != 0) return;
        try {
            if (json == null) json = new JSONObject();
            json.put("message", "success");
            json.put("appad", extraJson);
            for (int i = 0; i < params.length; i += 2) {
                json.put(params[i], params[i + 1]);
            }
            // With no callback the object is still built but nothing is sent.
            if (callback != null) callback.onEvent("app_ad_event", json);
        } catch (JSONException ignored) {
        }
    }


    /**
     * Starts each event from a fresh empty object.
     */
    private void reportStatus(String... params) {
        reportEvent(null, params);
    }


    @Override
    public final void onIdle() {
        reportStatus("status", "idle");
    }

    /**
     * No event is reported for the start of a download.
     */
    @Override
    public final void onDownloadStart(DownloadModel model, DownloadController controller) {

    }

    @Override
    public final void onDownloadActive(DownloadShortInfo info, int percent) {
        // Byte counts are sent as decimal strings; the percent argument does not go into the
        // event.
        reportStatus("status", "download_active", "total_bytes", String.valueOf(info.totalBytes), "current_bytes", String.valueOf(info.currentBytes));
    }

    @Override
    public final void onDownloadPaused(DownloadShortInfo info, int percent) {
        reportStatus("status", "download_paused", "total_bytes", String.valueOf(info.totalBytes), "current_bytes", String.valueOf(info.currentBytes));
    }

    @Override
    public final void onDownloadFinished(DownloadShortInfo info) {
        reportStatus("status", "download_finished", "total_bytes", String.valueOf(info.totalBytes), "current_bytes", String.valueOf(info.currentBytes));
    }

    @Override
    public final void onWaitingDownloadCompleteHandler(DownloadInfo info) {
        // Sends the same "waiting_patch_apply" status as onWaitingProgress, but with the real byte
        // counts from the DownloadInfo.
        reportStatus("status", "waiting_patch_apply", "total_bytes", String.valueOf(info.getTotalBytes()), "current_bytes", String.valueOf(info.getCurBytes()));
    }

    @Override
    public final void onWaitingProgress(DownloadInfo info) {
        String pkg = info.getPackageName();
        PatchSizeProvider provider = GameDownloadManager.getInstance().patchSizeProvider;
        // Falls back to 0 when no provider is registered on the manager.
        patchSize = provider != null ? provider.getPatchSize(pkg) : 0;
        // The total is fixed at "100", so the provider's value is reported against it. For
        // example, a provider returning 40 gives current_bytes "40" of total_bytes "100".
        reportStatus("status", "waiting_patch_apply", "total_bytes", "100", "current_bytes", String.valueOf(patchSize));
    }

    @Override
    public final void onDownloadFailed(DownloadShortInfo info) {
        reportStatus("status", "download_failed", "total_bytes", String.valueOf(info.totalBytes), "current_bytes", String.valueOf(info.currentBytes), "fail_status", String.valueOf(info.failStatus));
    }

    @Override
    public final void onInstallPrompt(DownloadShortInfo info) {
        reportStatus("status", "cancel_download", "total_bytes", String.valueOf(info.totalBytes), "current_bytes", String.valueOf(info.currentBytes));
    }

    @Override
    public final void onInstalled(DownloadShortInfo info) {
        reportStatus("status", "installed");
    }

    @Override
    public final void onUpdateAvailable() {
        // When a handler exists, its config for the model's package becomes the base object, so
        // its fields travel with status "update". This path needs downloadModel to be non-null.
        IApkUpdateHandler handler = GlobalInfo.getApkUpdateHandler();
        if (handler != null) {
            JSONObject configObj = handler.getApkUpdateConfig(downloadModel.getPackageName());
            reportEvent(configObj, "status", "update");
        } else {
            reportStatus("status", "update");
        }

    }
}
