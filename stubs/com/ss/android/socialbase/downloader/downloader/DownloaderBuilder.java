/*
 * Each start fetches the file in one okhttp request on a shared cached pool, and its records live
 * only in static maps of this process. The SDK, by contrast, can split a file into chunks and
 * keeps its download records in a database.
 */
package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.model.HttpHeader;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.depend.IDownloadMonitorListener;
import com.ss.android.socialbase.downloader.depend.IDownloadSettings;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.network.IDownloadHttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for the socialbase downloader SDK's builder: download() fetches the URL over okhttp on
 * a background thread into savePath/name and tells the listeners (sub-thread ones on that thread,
 * main-thread ones on the main looper). Its id is the hash of URL and target, as the SDK's is.
 * The same builder type carries the downloader's set-up (settings, HTTP service, executors). With
 * an MD5 given, a downloaded file whose MD5 differs is deleted and the download fails; extra
 * headers go with the request.
 */
public class DownloaderBuilder {
    private static volatile ExecutorService executor = Executors.newCachedThreadPool();
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /** The downloads started, by id. */
    static final Map<Integer, DownloadInfo> INFOS = new ConcurrentHashMap<>();
    /** The id of the latest download started for each URL. */
    static final Map<String, Integer> LATEST = new ConcurrentHashMap<>();
    /** Each download's listeners: a listener and whether it is told on the main thread. */
    private static final Map<Integer, List<Object[]>> LISTENERS = new ConcurrentHashMap<>();
    private String url;
    private String savePath;
    private String name;
    private IDownloadListener listener;
    private IDownloadListener mainListener;
    private IDownloadListener notificationListener;
    private Integer id;
    /** Each download's expected MD5 and extra headers. */
    private static final Map<Integer, String> MD5S = new ConcurrentHashMap<>();
    private static final Map<Integer, List<HttpHeader>> HEADERS = new ConcurrentHashMap<>();
    private final List<IDownloadListener> addedListeners = new java.util.ArrayList<>();
    private final List<HttpHeader> headers = new java.util.ArrayList<>();
    private String md5;
    public IDownloadSettings downloadSetting;
    public IDownloadHttpService httpService;
    public int downloadExpSwitch;
    public IDownloadMonitorListener monitorListener;
    public ExecutorService ioExecutor;

    public DownloaderBuilder(Context context) {
    }

    public DownloaderBuilder url(String url) {
        this.url = url;
        return this;
    }

    public DownloaderBuilder savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloaderBuilder name(String name) {
        this.name = name;
        return this;
    }

    public DownloaderBuilder subThreadListener(IDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public DownloaderBuilder md5(String md5) {
        this.md5 = md5;
        return this;
    }

    public DownloaderBuilder extraHeaders(List<HttpHeader> headers) {
        this.headers.clear();
        this.headers.addAll(headers);
        return this;
    }

    /**
     * The listener id, type and notify flag are ignored. Every added listener is told on the
     * download thread, whereas the SDK calls a listener added with ListenerType.MAIN on the main
     * thread.
     */
    public DownloaderBuilder addDownloadListener(int listenerId, IDownloadListener listener, ListenerType type, boolean notify) {
        addedListeners.add(listener);
        return this;
    }

    public DownloaderBuilder mainThreadListener(IDownloadListener listener) {
        this.mainListener = listener;
        return this;
    }

    public DownloaderBuilder notificationListener(IDownloadListener listener) {
        this.notificationListener = listener;
        return this;
    }

    /** The id the caller keeps this download under (the app downloader's id of its URL). */
    public DownloaderBuilder downloadId(int id) {
        this.id = id;
        return this;
    }

    /**
     * The settings are kept in a field but never read, so they change nothing in how a download
     * runs, whereas the SDK takes its settings from this source.
     */
    public DownloaderBuilder downloadSetting(IDownloadSettings settings) {
        this.downloadSetting = settings;
        return this;
    }

    /**
     * The service is kept in a field but never used, and every request goes through this stub's
     * own okhttp client, whereas the SDK sends its requests through an HTTP service handed in.
     */
    public DownloaderBuilder httpService(IDownloadHttpService service) {
        this.httpService = service;
        return this;
    }

    public DownloaderBuilder downloadExpSwitch(int value) {
        this.downloadExpSwitch = value;
        return this;
    }

    public DownloaderBuilder downloadMonitorListener(IDownloadMonitorListener listener) {
        this.monitorListener = listener;
        return this;
    }

    /**
     * This executor is dropped, as are those given to ioThreadExecutor and the other executor
     * steps. Downloads always run on this stub's cached pool, whereas the SDK runs its work on the
     * executors it is given.
     */
    public DownloaderBuilder cpuThreadExecutor(ExecutorService e) {
        return this;
    }

    public DownloaderBuilder ioThreadExecutor(ExecutorService e) {
        this.ioExecutor = e;
        return this;
    }

    public DownloaderBuilder mixDefaultDownloadExecutor(ExecutorService e) {
        return this;
    }

    public DownloaderBuilder mixFrequentDownloadExecutor(ExecutorService e) {
        return this;
    }

    public DownloaderBuilder mixApkDownloadExecutor(ExecutorService e) {
        return this;
    }

    public DownloaderBuilder dbThreadExecutor(ExecutorService e) {
        return this;
    }

    public DownloaderBuilder chunkThreadExecutor(ExecutorService e) {
        return this;
    }

    public DownloaderBuilder okHttpDispatcherExecutor(ExecutorService e) {
        return this;
    }

    public int download() {
        int downloadId = id != null ? id : (url + "/" + savePath + "/" + name).hashCode();
        DownloadInfo info = new DownloadInfo(downloadId, url, savePath, name);
        INFOS.put(downloadId, info);
        if (url != null) {
            LATEST.put(url, downloadId);
        }
        List<Object[]> listeners = new CopyOnWriteArrayList<>();
        if (listener != null) {
            listeners.add(new Object[]{listener, false});
        }
        if (mainListener != null) {
            listeners.add(new Object[]{mainListener, true});
        }
        if (notificationListener != null) {
            listeners.add(new Object[]{notificationListener, false});
        }
        for (IDownloadListener added : addedListeners) {
            listeners.add(new Object[]{added, false});
        }
        LISTENERS.put(downloadId, listeners);
        if (md5 != null && !md5.isEmpty()) {
            MD5S.put(downloadId, md5);
        } else {
            MD5S.remove(downloadId);
        }
        HEADERS.put(downloadId, new java.util.ArrayList<>(headers));
        start(info);
        return downloadId;
    }

    static void removeListener(int id, IDownloadListener listener) {
        List<Object[]> listeners = LISTENERS.get(id);
        if (listeners != null) {
            listeners.removeIf(entry -> entry[0] == listener);
        }
    }

    static void start(DownloadInfo info) {
        info.setStatus(DownloadStatus.STATUS_PREPARE);
        executor.execute(() -> run(info));
    }

    private static void tell(DownloadInfo info, int what, BaseException e) {
        List<Object[]> listeners = LISTENERS.get(info.getId());
        if (listeners == null) {
            return;
        }
        for (Object[] entry : listeners) {
            IDownloadListener l = (IDownloadListener) entry[0];
            Runnable call = () -> {
                if (what == 0) l.onStart(info);
                else if (what == 1) l.onProgress(info);
                else if (what == 2) l.onSuccessed(info);
                else l.onFailed(info, e);
            };
            if ((Boolean) entry[1]) {
                new Handler(Looper.getMainLooper()).post(call);
            } else {
                call.run();
            }
        }
    }

    private static void run(DownloadInfo info) {
        if (info.getStatus() == DownloadStatus.STATUS_CANCELED) {
            return;
        }
        info.setStatus(DownloadStatus.STATUS_RUNNING);
        tell(info, 0, null);
        long from = info.getCurBytes();
        Request.Builder request = new Request.Builder().url(info.getUrl());
        if (from > 0) {
            request.header("Range", "bytes=" + from + "-");
        }
        for (HttpHeader header : HEADERS.getOrDefault(info.getId(), java.util.Collections.emptyList())) {
            request.header(header.getName(), header.getValue());
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new BaseException(response.code(), "HTTP " + response.code());
            }
            if (info.getStatus() != DownloadStatus.STATUS_RUNNING) {
                return; // paused or cancelled while the server answered
            }
            // A server that ignores the range sends the whole file again
            boolean append = from > 0 && response.code() == 206;
            if (!append) {
                info.setCurBytes(0);
            }
            info.setTotalBytes(info.getCurBytes() + body.contentLength());
            File target = new File(info.getTargetFilePath());
            File dir = target.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target, append)) {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    if (info.getStatus() != DownloadStatus.STATUS_RUNNING) {
                        return; // paused or cancelled
                    }
                    out.write(buffer, 0, n);
                    info.setCurBytes(info.getCurBytes() + n);
                    tell(info, 1, null);
                }
            }
            String md5 = MD5S.get(info.getId());
            if (md5 != null && !md5.equalsIgnoreCase(md5Of(target))) {
                target.delete();
                throw new BaseException(1004, "md5 mismatch");
            }
            if (info.getStatus() != DownloadStatus.STATUS_RUNNING) {
                return; // cancelled after its last bytes
            }
            info.setStatus(DownloadStatus.STATUS_SUCCESSED);
            tell(info, 2, null);
        } catch (BaseException e) {
            fail(info, e);
        } catch (IOException | IllegalArgumentException e) {
            fail(info, new BaseException(1000, String.valueOf(e.getMessage())));
        }
    }

    private static String md5Of(File file) throws IOException {
        try (InputStream in = new java.io.FileInputStream(file)) {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private static void fail(DownloadInfo info, BaseException e) {
        info.setStatus(DownloadStatus.STATUS_FAILED);
        tell(info, 3, e);
    }
}
