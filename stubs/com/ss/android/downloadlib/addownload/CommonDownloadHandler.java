package com.ss.android.downloadlib.addownload;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.download.api.config.OnItemClickListener;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.model.DownloadShortInfo;
import com.ss.android.downloadlib.DownloadDispatcher;
import com.ss.android.socialbase.downloader.depend.AbsDownloadListener;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the download SDK's handler: a download of the model's URL runs through the
 * downloader (okhttp, into the app's files/downloads as NAME or PACKAGE.apk); its progress, end
 * or failure goes to the bound listeners and the dispatcher's completed listeners on the main
 * thread. A canceled download reports nothing more.
 */
public class CommonDownloadHandler implements DownloadHandler {
    private final Map<Integer, DownloadStatusChangeListener> listeners = new ConcurrentHashMap<>();
    private Context context;
    private DownloadModel model;
    private DownloadEventConfig eventConfig;
    private DownloadController controller;
    private volatile boolean bound;
    private volatile boolean started;
    private volatile boolean canceled;
    private volatile DownloadInfo info;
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
                started = false;
                canceled = false;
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
        if (started || model == null || TextUtils.isEmpty(model.getDownloadUrl())) {
            return;
        }
        started = true;
        canceled = false;
        DownloadDispatcher.getInstance().notifyDownloadStart(model, controller, eventConfig);
        for (DownloadStatusChangeListener l : listeners.values()) {
            l.onDownloadStart(model, controller);
        }
        String name = !TextUtils.isEmpty(model.getName()) ? model.getName() : model.getPackageName() + ".apk";
        Downloader.with(context)
                .url(model.getDownloadUrl())
                .savePath(new File(context.getFilesDir(), "downloads").getPath())
                .name(name)
                .subThreadListener(new AbsDownloadListener() {
                    @Override
                    public void onProgress(DownloadInfo downloadInfo) {
                        info = downloadInfo;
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
                        info = downloadInfo;
                        if (canceled) {
                            return;
                        }
                        DownloadShortInfo shortInfo = shortInfo(downloadInfo);
                        post(() -> {
                            for (DownloadStatusChangeListener l : listeners.values()) {
                                l.onDownloadFinished(shortInfo);
                            }
                        });
                        DownloadDispatcher.getInstance().notifyDownloadFinished(downloadInfo, model.getPackageName());
                    }

                    @Override
                    public void onFailed(DownloadInfo downloadInfo, BaseException e) {
                        info = downloadInfo;
                        started = false;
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
                })
                .download();
    }

    private void post(Runnable r) {
        if (!canceled) {
            DownloadDispatcher.getInstance().getMainHandler().post(r);
        }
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

    @Override
    public void cancelDownload(boolean showToast) {
        if (!started) {
            return;
        }
        canceled = true;
        started = false;
        if (info != null) {
            DownloadDispatcher.getInstance().notifyDownloadCanceled(info);
        }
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
        canceled = false;
        info = null;
    }
}
