package com.ss.android.downloadlib;

import android.content.Context;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;

/**
 * Stand-in for the download SDK's entry: binding, starting and checking downloads by URL through
 * the dispatcher.
 */
public final class TTDownloader {
    private static final TTDownloader INSTANCE = new TTDownloader();

    private TTDownloader() {
    }

    public static TTDownloader inst(Context context) {
        return INSTANCE;
    }

    public void bind(int direction, DownloadStatusChangeListener listener, DownloadModel model) {
        bind(com.ss.android.downloadlib.addownload.GlobalInfo.getContext(), direction, listener, model);
    }

    /** Binds the owner's listener; a null context (no activity) binds with the app context. */
    public void bind(Context context, int direction, DownloadStatusChangeListener listener, DownloadModel model) {
        DownloadDispatcher.getInstance().bind(context != null ? context : com.ss.android.downloadlib.addownload.GlobalInfo.getContext(),
                direction, listener, model);
    }

    public void action(String url, long id, int direction, DownloadEventConfig config, DownloadController controller, DownloadModel model) {
        DownloadDispatcher.getInstance().action(url, id, direction, config, controller, model);
    }

    public void cancel(String url, boolean force) {
        DownloadDispatcher.getInstance().cancel(url, force);
    }

    public void unbind(String url, int direction) {
        DownloadDispatcher.getInstance().unbind(url, direction);
    }

    public void addDownloadCompletedListener(com.ss.android.download.api.download.extend.DownloadCompletedListener listener) {
        DownloadDispatcher.getInstance().addDownloadCompletedListener(listener);
    }

    public void removeDownloadCompletedListener(com.ss.android.download.api.download.extend.DownloadCompletedListener listener) {
        DownloadDispatcher.getInstance().removeDownloadCompletedListener(listener);
    }

    public OrderDownloader getOrderDownloader() {
        return OrderDownloader.getInstance();
    }

    public void action(String url, long id, int direction, DownloadEventConfig config, DownloadController controller) {
        DownloadDispatcher.getInstance().action(url, id, direction, config, controller);
    }

    public boolean isStarted(String url) {
        return DownloadDispatcher.getInstance().isStarted(url);
    }

    private final com.ss.android.download.api.DownloadConfigure downloadConfigure = new com.ss.android.download.api.DownloadConfigure();
    private final java.util.Map<Long, DownloadModel> webViewModels = new java.util.concurrent.ConcurrentHashMap<>();
    private final com.ss.android.downloadad.api.AdWebViewDownloadManager webViewDownloadManager = new com.ss.android.downloadad.api.AdWebViewDownloadManager() {
        @Override
        public boolean isDownloadInfoExisted(long adId) {
            return webViewModels.containsKey(adId);
        }

        @Override
        public void bind(Context context, long adId, String logExtra, DownloadStatusChangeListener listener, int hashCode) {
            DownloadModel model = webViewModels.get(adId);
            if (model != null) {
                TTDownloader.this.bind(context, hashCode, listener, model);
            }
        }

        @Override
        public void unbind(long adId, int hashCode) {
            DownloadModel model = webViewModels.get(adId);
            if (model != null) {
                TTDownloader.this.unbind(model.getDownloadUrl(), hashCode);
            }
        }

        @Override
        public void action(long adId) {
            DownloadModel model = webViewModels.get(adId);
            if (model != null) {
                TTDownloader.this.action(model.getDownloadUrl(), adId, 2, null, null, model);
            }
        }

        @Override
        public void tryStartDownload(Context context, String openUrl, boolean directDownload, DownloadModel model,
                DownloadStatusChangeListener listener, int hashCode) {
            webViewModels.put(model.getId(), model);
            TTDownloader.this.bind(context, hashCode, listener, model);
            TTDownloader.this.action(model.getDownloadUrl(), model.getId(), 2, null, null, model);
        }

        @Override
        public boolean tryOpenMarket(Context context, android.net.Uri uri, DownloadModel model, DownloadEventConfig config,
                DownloadController controller) {
            android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, uri);
            if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                return false;
            }
            webViewModels.put(model.getId(), model);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }
    };

    public com.ss.android.download.api.DownloadConfigure getDownloadConfigure() {
        return downloadConfigure;
    }

    public com.ss.android.downloadad.api.AdWebViewDownloadManager getAdWebViewDownloadManager() {
        return webViewDownloadManager;
    }
}
