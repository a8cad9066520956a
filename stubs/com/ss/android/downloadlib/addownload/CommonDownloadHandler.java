package com.ss.android.downloadlib.addownload;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.download.api.DownloadConfigure;
import com.ss.android.download.api.config.OnItemClickListener;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.model.DownloadEventModel;
import com.ss.android.download.api.model.DownloadShortInfo;
import com.ss.android.downloadad.api.download.AdDownloadEventConfig;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadlib.TTDownloader;
import com.ss.android.downloadlib.DownloadDispatcher;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.depend.AbsDownloadListener;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the download SDK's handler: a download of the model's URL runs through the
 * downloader (okhttp, into the app's files/downloads as NAME or PACKAGE.apk); its progress, end
 * or failure goes to the bound listeners and the dispatcher's completed listeners on the main
 * thread. A click on a running download pauses it, on a paused one resumes it. Each click, start,
 * pause, resume and finish is an event for the host's configured EventLogger and ActionListener.
 * A cancel cancels the downloader's task and tells the dispatcher at once; a canceled download
 * reports nothing more, and the bound listeners hear idle, as before a start. A handler taken for
 * another URL tells its listeners only of that URL's download; an earlier download still reaches
 * the dispatcher and the event logger as its own.
 */
public class CommonDownloadHandler implements DownloadHandler {
    private final Map<Integer, DownloadStatusChangeListener> listeners = new ConcurrentHashMap<>();
    private Context context;
    private DownloadModel model;
    private DownloadEventConfig eventConfig;
    private DownloadController controller;
    private volatile boolean bound;
    private volatile boolean started;
    private volatile DownloadInfo info;
    /** The download that the bound listeners hear; none once canceled or reused. */
    private volatile Download download;
    private long lastWorkTime;

    @Override
    public DownloadHandler setContext(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
        return this;
    }

    @Override
    public DownloadHandler addStatusChangeListener(int direction, DownloadStatusChangeListener listener) {
        if (listener != null) {
            listeners.put(direction, listener);
        }
        return this;
    }

    @Override
    public DownloadHandler setDownloadModel(DownloadModel model) {
        if (model != null) {
            // A reused handler that takes another URL starts over.
            if (this.model != null && !TextUtils.equals(this.model.getDownloadUrl(), model.getDownloadUrl())) {
                download = null;
                started = false;
                info = null;
            }
            this.model = model;
        }
        return this;
    }

    @Override
    public DownloadHandler setDownloadEventConfig(DownloadEventConfig config) {
        this.eventConfig = config;
        return this;
    }

    @Override
    public DownloadHandler setDownloadController(DownloadController controller) {
        this.controller = controller;
        return this;
    }

    @Override
    public DownloadHandler setOnItemClickListener(OnItemClickListener listener) {
        return this;
    }

    @Override
    public void onBind() {
        bound = true;
        lastWorkTime = System.currentTimeMillis();
        if (!started) {
            for (DownloadStatusChangeListener l : listeners.values()) {
                l.onIdle();
            }
        }
    }

    @Override
    public boolean onUnbind(int direction) {
        listeners.remove(direction);
        lastWorkTime = System.currentTimeMillis();
        bound = !listeners.isEmpty();
        return !bound;
    }

    @Override
    public void handleDownload(long id, int direction) {
        if (model == null || TextUtils.isEmpty(model.getDownloadUrl())) {
            return;
        }
        if (started) {
            pauseOrResume();
            return;
        }
        started = true;
        sendEvent(model, eventConfig, "click", false);
        sendEvent(model, eventConfig, "click_start", false);
        DownloadDispatcher.getInstance().notifyDownloadStart(model, controller, eventConfig);
        for (DownloadStatusChangeListener l : listeners.values()) {
            l.onDownloadStart(model, controller);
        }
        String name = !TextUtils.isEmpty(model.getName()) ? model.getName() : model.getPackageName() + ".apk";
        Download next = download = new Download(model, eventConfig);
        next.id = Downloader.with(context)
                .url(model.getDownloadUrl())
                .savePath(new File(context.getFilesDir(), "downloads").getPath())
                .name(name)
                .subThreadListener(next)
                .download();
    }

    /**
     * One download that the handler started, under the model and event config that it started with:
     * its end reaches the dispatcher and the event logger, its states the bound listeners while it is
     * the handler's current download.
     */
    private final class Download extends AbsDownloadListener {
        private final DownloadModel model;
        private final DownloadEventConfig eventConfig;
        /** The downloader's id of its task. */
        private int id;
        private volatile boolean canceled;

        Download(DownloadModel model, DownloadEventConfig eventConfig) {
            this.model = model;
            this.eventConfig = eventConfig;
        }

        @Override
        public void onProgress(DownloadInfo downloadInfo) {
            if (canceled) {
                return;
            }
            if (download == this) {
                info = downloadInfo;
            }
            DownloadShortInfo shortInfo = shortInfo(downloadInfo);
            int percent = shortInfo.totalBytes > 0 ? (int) (shortInfo.currentBytes * 100 / shortInfo.totalBytes) : 0;
            post(() -> {
                for (DownloadStatusChangeListener l : listeners.values()) {
                    l.onDownloadActive(shortInfo, percent);
                }
            });
        }

        @Override
        public void onSuccessed(DownloadInfo downloadInfo) {
            if (download == this) {
                info = downloadInfo;
            }
            if (canceled) {
                return;
            }
            DownloadShortInfo shortInfo = shortInfo(downloadInfo);
            post(() -> {
                for (DownloadStatusChangeListener l : listeners.values()) {
                    l.onDownloadFinished(shortInfo);
                }
            });
            sendEvent(model, eventConfig, "download_finish", true);
            DownloadDispatcher.getInstance().notifyDownloadFinished(downloadInfo, model.getPackageName());
        }

        @Override
        public void onFailed(DownloadInfo downloadInfo, BaseException e) {
            if (download == this) {
                info = downloadInfo;
                started = false;
            }
            if (canceled) {
                return;
            }
            DownloadShortInfo shortInfo = shortInfo(downloadInfo);
            shortInfo.failStatus = e.getErrorCode();
            post(() -> {
                for (DownloadStatusChangeListener l : listeners.values()) {
                    l.onDownloadFailed(shortInfo);
                }
            });
            DownloadDispatcher.getInstance().notifyDownloadFailed(downloadInfo, e, downloadInfo.getSavePath());
        }

        /** Tells the bound listeners on the main thread while this is still the download that they hear. */
        private void post(Runnable r) {
            DownloadDispatcher.getInstance().getMainHandler().post(() -> {
                if (download == this) {
                    r.run();
                }
            });
        }

        private DownloadShortInfo shortInfo(DownloadInfo downloadInfo) {
            DownloadShortInfo shortInfo = new DownloadShortInfo();
            shortInfo.id = model.getId();
            shortInfo.currentBytes = downloadInfo.getCurBytes();
            shortInfo.totalBytes = downloadInfo.getTotalBytes();
            shortInfo.status = downloadInfo.getStatus();
            shortInfo.fileName = downloadInfo.getName();
            return shortInfo;
        }
    }

    /** A click on a started download: a running one pauses, a paused one goes on. */
    private void pauseOrResume() {
        DownloadInfo current = info;
        Download running = download;
        if (current == null || running == null) {
            return;
        }
        if (DownloadStatus.isDownloading(current.getStatus())) {
            Downloader.getInstance(context).pause(current.getId());
            sendEvent(model, eventConfig, "click_pause", false);
            DownloadShortInfo shortInfo = running.shortInfo(current);
            int percent = shortInfo.totalBytes > 0 ? (int) (shortInfo.currentBytes * 100 / shortInfo.totalBytes) : 0;
            running.post(() -> {
                for (DownloadStatusChangeListener l : listeners.values()) {
                    l.onDownloadPaused(shortInfo, percent);
                }
            });
        } else if (current.getStatus() == DownloadStatus.STATUS_PAUSED) {
            sendEvent(model, eventConfig, "click_continue", false);
            Downloader.getInstance(context).resume(current.getId());
        }
    }

    /**
     * One event of the model's download, under the event config's click tag, with the ad that the
     * config carries: the host's EventLogger gets each one, its ActionListener hears the download's
     * events until it finishes (then its v3 form, under the same label).
     */
    private void sendEvent(DownloadModel model, DownloadEventConfig eventConfig, String label, boolean finished) {
        DownloadConfigure configure = TTDownloader.inst(context).getDownloadConfigure();
        boolean isAd = model instanceof AdDownloadModel && ((AdDownloadModel) model).isAd();
        String tag = eventConfig != null ? eventConfig.getClickButtonTag() : null;
        JSONObject extJson = new JSONObject();
        try {
            extJson.put("download_url", model.getDownloadUrl());
            if (!TextUtils.isEmpty(model.getPackageName())) {
                extJson.put("package_name", model.getPackageName());
            }
        } catch (JSONException ignored) {
        }
        DownloadEventModel event = new DownloadEventModel(tag, label, model.getId(), isAd, extJson);
        if (model instanceof AdDownloadModel) {
            event.logExtra = ((AdDownloadModel) model).getLogExtra();
        }
        if (eventConfig instanceof AdDownloadEventConfig) {
            event.extraObject = ((AdDownloadEventConfig) eventConfig).getExtraEventObject();
        }
        event.v3EventName = label;
        event.v3EventParams = extJson;
        if (configure.eventLogger != null) {
            configure.eventLogger.onEvent(event);
        }
        if (configure.actionListener != null) {
            if (finished) {
                configure.actionListener.onDownloadFinished(event);
            } else {
                configure.actionListener.onDownloadStart(event);
            }
        }
    }

    @Override
    public void cancelDownload(boolean showToast) {
        Download canceled = download;
        if (!started || canceled == null) {
            return;
        }
        canceled.canceled = true;
        started = false;
        download = null;
        Downloader.getInstance(context).cancel(canceled.id, true);
        DownloadInfo record = Downloader.getInstance(context).getDownloadInfo(canceled.id);
        if (record != null) {
            DownloadDispatcher.getInstance().notifyDownloadCanceled(record);
        }
        DownloadDispatcher.getInstance().getMainHandler().post(() -> {
            if (download == null) {
                for (DownloadStatusChangeListener l : listeners.values()) {
                    l.onIdle();
                }
            }
        });
    }

    @Override
    public boolean isDownloadStarted() {
        return started;
    }

    @Override
    public boolean isBind() {
        return bound;
    }

    @Override
    public long getLastWorkTime() {
        return lastWorkTime;
    }

    @Override
    public void resetHandlerInfo() {
        listeners.clear();
        model = null;
        eventConfig = null;
        controller = null;
        bound = false;
        started = false;
        info = null;
        download = null;
    }
}
