/*
 * Keeps per-client download state for AdDownloadHelper on top of TTDownloader. Three maps keyed by
 * download URL hold the bound models, their status listeners and the cancel options, and clientId
 * ties every bind and unbind to this instance. The constructor registers the registry as a
 * completion listener; when a tracked URL is cancelled, it forwards an install prompt through that
 * URL's listener. Each bound URL gets a BindingListener that filters events down to its own
 * download and forwards them to a DownloadCallback. Two merged settings decide whether downloads
 * run in a separate process and how waiting downloads are reported.
 */
package com.bytedance.g.download;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.bytedance.g.download.config.GameDownloadInfo;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.download.DownloadStatusChangeListener2;
import com.ss.android.download.api.download.extend.DownloadCompletedListener;
import com.ss.android.download.api.model.DownloadShortInfo;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadlib.TTDownloader;
import com.ss.android.socialbase.appdownloader.AppDownloader;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.utils.DownloadUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class DownloadRegistry implements DownloadCompletedListener {
    /**
     * Models bound by this registry, keyed by URL; onCanceled reacts only to URLs present here.
     */
    final Map<String, AdDownloadModel> modelsByUrl;
    /**
     * onCanceled casts these values to BindingListener, which is the only type the helper stores
     * here.
     */
    final Map<String, DownloadStatusChangeListener> listenersByUrl;
    /**
     * Attributes passed to cancelDownload, keyed by URL and emptied on release.
     */
    final Map<String, JSONObject> cancelOptionsByUrl;
    final AppEventCallback delegate;
    public final Context appContext;
    final TTDownloader downloader;
    /**
     * Taken from hashCode, so each registry instance binds under its own id.
     */
    final int clientId;

    /**
     * whether downloads run in an independent process
     */
    public boolean independentProcess;

    /**
     * whether waiting downloads are reported through onWaitingProgress
     */
    public final boolean showProgressEnabled;

    /**
     * Starts false; when it is true, new BindingListeners get no callback.
     */
    boolean listenerDisabled;

    public DownloadRegistry(Context context, AppEventCallback callback) {
        this(context, false, callback);
    }

    /**
     * Both settings are read once here, so later changes to the merged settings do not reach this
     * instance. The completion-listener registration here is paired with its removal in release.
     */
    private DownloadRegistry(Context context, boolean disableListener, AppEventCallback callback) {
        appContext = context.getApplicationContext();
        this.delegate = callback;
        modelsByUrl = new HashMap<>();
        listenersByUrl = new HashMap<>();
        cancelOptionsByUrl = new HashMap<>();
        clientId = hashCode();
        independentProcess = GameDownloadManager.getInstance().getMergedSettings().optInt("need_independent_process", 0) == 1;
        showProgressEnabled = GameDownloadManager.getInstance().getMergedSettings().optInt("patch_apply_show_progress", 0) == 1;
        downloader = TTDownloader.inst(appContext);
        downloader.addDownloadCompletedListener(this);
        listenerDisabled = false;
    }

    public void unbindAll() {
        for (AdDownloadModel model : modelsByUrl.values()) {
            if (model != null) {
                downloader.unbind(model.getDownloadUrl(), clientId);
            }
        }
    }

    @Override
    public void onCanceled(DownloadInfo downloadInfo) {
        // Ignores cancels for URLs that this registry never bound.
        if (!modelsByUrl.containsKey(downloadInfo.getUrl())) {
            return;
        }

        // The DownloadInfo is converted to a DownloadShortInfo before the callback sees it;
        // nothing happens without a listener or a callback.
        BindingListener listener = (BindingListener) listenersByUrl.get(downloadInfo.getUrl());
        if (listener != null) {
            DownloadShortInfo shortInfo = new DownloadShortInfo();
            shortInfo.updateFromNewDownloadInfo(downloadInfo);
            if (listener.callback != null) {
                listener.callback.onInstallPrompt(shortInfo);
            }
        }
    }

    @Override
    public void onInstalled(DownloadInfo downloadInfo, String s) {

    }

    @Override
    public void onDownloadFailed(DownloadInfo downloadInfo, BaseException e, String s) {

    }

    @Override
    public void onDownloadStart(DownloadModel downloadModel, DownloadController downloadController, DownloadEventConfig downloadEventConfig) {

    }

    @Override
    public void onDownloadFinished(DownloadInfo downloadInfo, String s) {

    }

    /**
     * Per-URL listener that forwards download events to callback and drops them when callback is
     * null. In independent-process mode, downloadInfo caches the matching task once it has been
     * found.
     */
    final class BindingListener implements DownloadListener2, DownloadStatusChangeListener2 {

        DownloadCallback callback;

        private final AdDownloadModel model;
        private DownloadInfo downloadInfo;

        /**
         * Copies the wifi-only flag from any existing download for this URL into the model before
         * it is bound.
         */
        BindingListener(AdDownloadModel model, DownloadCallback callback) {
            this.model = model;
            DownloadInfo downloadInfo = AppDownloader.getInstance().getAppDownloadInfo(appContext, model.getDownloadUrl());
            if (downloadInfo != null) {
                this.model.setNeedWifi(downloadInfo.isOnlyWifi());
            }
            this.callback = callback;
        }

        /**
         * Compares the model's version code with the installed package's version code; for
         * example, model 12 against installed 10 gives true. Returns false when the version_update
         * setting is 0, when the model version is not positive, or when the lookup fails.
         */
        private boolean isVersionUpdateNeeded() {
            if (GameDownloadManager.getInstance().getMergedSettings().optInt("version_update", 0) == 0) {
                return false;
            }
            int currentVersion = model.getVersionCode();
            if (currentVersion <= 0) {
                return false;
            }
            try {
                PackageInfo pi = appContext.getPackageManager().getPackageInfo(model.getPackageName(), 0);
                if (pi == null) {
                    return false;
                }
                int installedVersion = pi.versionCode;
                return currentVersion > installedVersion;
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * Downloads in the same process always match. Otherwise, the first event with a non-zero
         * id looks up that task and caches it if its URL is this model's, and later events match
         * only by equal id. Every event is rejected until a task is cached, and after that a null
         * short info matches.
         */
        private boolean isTargetDownload(DownloadShortInfo downloadShortInfo) {
            if (!independentProcess) {
                return true;
            }
            if (downloadInfo == null && downloadShortInfo != null) {
                int id = (int) downloadShortInfo.id;
                if (id != 0) {
                    DownloadInfo info = Downloader.getInstance(appContext).getDownloadInfo(id);
                    if (info != null && TextUtils.equals(info.getUrl(), model.getDownloadUrl())) {
                        downloadInfo = info;
                        return true;
                    }
                }
            }
            if (downloadInfo == null) {
                return false;
            }
            if (downloadShortInfo == null) {
                return true;
            } else {
                return downloadInfo.getId() == downloadShortInfo.id;
            }
        }

        @Override
        public void onIdle() {
            // An idle state becomes onUpdateAvailable when the offered version is newer than the
            // installed one.
            if (isVersionUpdateNeeded()) {
                if (callback != null) {
                    callback.onUpdateAvailable();
                }
            } else {
                if (callback != null) {
                    callback.onIdle();
                }
            }
        }

        @Override
        public void onDownloadStart(DownloadModel model, DownloadController controller) {
            if (callback != null) {
                callback.onDownloadStart(model, controller);
            }
        }

        @Override
        public void onDownloadActive(DownloadShortInfo downloadShortInfo, int i) {
            if (!isTargetDownload(downloadShortInfo)) {
                return;
            }
            if (callback != null) {
                callback.onDownloadActive(downloadShortInfo, i);
            }
        }

        @Override
        public void onDownloadPaused(DownloadShortInfo downloadShortInfo, int i) {
            if (!isTargetDownload(downloadShortInfo)) {
                return;
            }
            if (callback != null) {
                callback.onDownloadPaused(downloadShortInfo, i);
            }
        }

        @Override
        public void onDownloadFailed(DownloadShortInfo downloadShortInfo) {
            // Failures are dropped while the status still counts as downloading. This event is
            // passed through isTargetDownload.
            if (!isTargetDownload(downloadShortInfo)) {
                return;
            }
            // A failure is dropped while the status still counts as downloading.
            if (DownloadStatus.isDownloading(downloadShortInfo.status)) {
                return;
            }
            if (callback != null) {
                callback.onDownloadFailed(downloadShortInfo);
            }
        }

        @Override
        public void onDownloadFinished(DownloadShortInfo downloadShortInfo) {
            if (!isTargetDownload(downloadShortInfo)) {
                return;
            }
            if (callback != null) {
                callback.onDownloadFinished(downloadShortInfo);
            }
        }

        @Override
        public void onInstalled(DownloadShortInfo downloadShortInfo) {
            if (callback != null) {
                callback.onInstalled(downloadShortInfo);
            }
        }

        /**
         * Uses the same matching as isTargetDownload, but on DownloadInfo ids; showProgressEnabled
         * picks which callback runs.
         */
        @Override
        public void onWaitingDownloadCompleteHandler(DownloadInfo downloadInfo) {
            boolean flag;
            if (independentProcess) {
                if (this.downloadInfo == null && downloadInfo != null) {
                    int id = downloadInfo.getId();
                    if (id != 0) {
                        DownloadInfo info = Downloader.getInstance(appContext).getDownloadInfo(id);
                        if (info != null && TextUtils.equals(info.getUrl(), model.getDownloadUrl())) {
                            this.downloadInfo = info;
                            flag = true;
                        } else {
                            flag = this.downloadInfo != null && (downloadInfo == null || this.downloadInfo.getId() == downloadInfo.getId());
                        }
                    } else {
                        flag = this.downloadInfo != null && (downloadInfo == null || this.downloadInfo.getId() == downloadInfo.getId());
                    }
                } else {
                    flag = this.downloadInfo != null && (downloadInfo == null || this.downloadInfo.getId() == downloadInfo.getId());
                }
            } else {
                flag = true;
            }
            if (!flag) {
                return;
            }
            if (showProgressEnabled) {
                if (callback != null) {
                    callback.onWaitingProgress(downloadInfo);
                }
            } else {
                if (callback != null) {
                    callback.onWaitingDownloadCompleteHandler(downloadInfo);
                }
            }
        }
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found, and returns null for any context
     * chain without one.
     */
    static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * needWifi 1 sets wifi-only on both models and hides the toast when off WiFi. 0 clears
     * wifi-only on both. -1 inherits wifi-only from the old model only when it was set. Other
     * values change nothing, and the toast is never re-enabled here.
     */
    static void applyWifiSetting(Context context, GameDownloadInfo gameDownloadInfo, AdDownloadModel model, AdDownloadModel oldModel) {
        if (gameDownloadInfo == null) {
            return;
        }
        switch (gameDownloadInfo.needWifi) {
            case 1:
                model.setNeedWifi(true);
                if (oldModel != null) {
                    oldModel.setNeedWifi(true);
                }
                if (!DownloadUtils.isWifi(context)) {
                    model.setIsShowToast(false);
                }
                break;
            case 0:
                model.setNeedWifi(false);
                if (oldModel != null) {
                    oldModel.setNeedWifi(false);
                }
                break;
            case -1:
                if (oldModel != null && oldModel.isNeedWifi()) {
                    model.setNeedWifi(true);
                    if (!DownloadUtils.isWifi(context)) {
                        model.setIsShowToast(false);
                    }
                }
                break;
            default:
                break;
        }
    }
}
