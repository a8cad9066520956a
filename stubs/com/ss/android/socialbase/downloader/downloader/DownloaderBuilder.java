package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.HttpHeader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for the socialbase downloader SDK's builder: download() fetches the URL over okhttp on
 * a background thread into savePath/name, with the extra headers, and tells the listeners on that
 * thread; a file whose MD5 differs from the given one is deleted and the download fails. Its id is
 * the hash of URL and target, as the SDK's is.
 */
public class DownloaderBuilder {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /** The downloads started, by id. */
    static final java.util.Map<Integer, DownloadInfo> INFOS = new java.util.concurrent.ConcurrentHashMap<>();
    private String url;
    private String savePath;
    private String name;
    /** Ids whose download is to stop. */
    static final java.util.Set<Integer> CANCELED = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private final java.util.List<IDownloadListener> listeners = new java.util.ArrayList<>();
    private final java.util.List<HttpHeader> headers = new java.util.ArrayList<>();
    private String md5;

    protected DownloaderBuilder(Context context) {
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
        listeners.add(listener);
        return this;
    }

    public DownloaderBuilder md5(String md5) {
        this.md5 = md5;
        return this;
    }

    public DownloaderBuilder extraHeaders(java.util.List<HttpHeader> headers) {
        this.headers.clear();
        this.headers.addAll(headers);
        return this;
    }

    public DownloaderBuilder addDownloadListener(int id, IDownloadListener listener, ListenerType type, boolean notify) {
        listeners.add(listener);
        return this;
    }

    public int download() {
        DownloadInfo info = new DownloadInfo((url + "/" + savePath + "/" + name).hashCode(), url, savePath, name);
        INFOS.put(info.getId(), info);
        CANCELED.remove(info.getId());
        Listeners l = new Listeners(new java.util.ArrayList<>(listeners));
        java.util.List<HttpHeader> sent = new java.util.ArrayList<>(headers);
        String expected = md5;
        l.onPrepare(info);
        EXECUTOR.execute(() -> run(info, l, sent, expected));
        return info.getId();
    }

    /** Hands each call on to every listener. */
    private static final class Listeners implements IDownloadListener {
        private final java.util.List<IDownloadListener> all;

        Listeners(java.util.List<IDownloadListener> all) {
            this.all = all;
        }

        @Override
        public void onPrepare(DownloadInfo info) {
            all.forEach(l -> l.onPrepare(info));
        }

        @Override
        public void onStart(DownloadInfo info) {
            all.forEach(l -> l.onStart(info));
        }

        @Override
        public void onProgress(DownloadInfo info) {
            all.forEach(l -> l.onProgress(info));
        }

        @Override
        public void onSuccessed(DownloadInfo info) {
            all.forEach(l -> l.onSuccessed(info));
        }

        @Override
        public void onFailed(DownloadInfo info, BaseException e) {
            all.forEach(l -> l.onFailed(info, e));
        }

        @Override
        public void onCanceled(DownloadInfo info) {
            all.forEach(l -> l.onCanceled(info));
        }
    }

    private static void run(DownloadInfo info, IDownloadListener l, java.util.List<HttpHeader> headers, String md5) {
        info.setStatus(DownloadStatus.STATUS_RUNNING);
        if (l != null) {
            l.onStart(info);
        }
        Request.Builder request = new Request.Builder().url(info.getUrl());
        for (HttpHeader header : headers) {
            request.header(header.getName(), header.getValue());
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new BaseException(response.code(), "HTTP " + response.code());
            }
            info.setTotalBytes(body.contentLength());
            File target = new File(info.getTargetFilePath());
            File dir = target.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            byte[] buffer = new byte[8192];
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    if (CANCELED.remove(info.getId())) {
                        info.setStatus(DownloadStatus.STATUS_FAILED);
                        if (l != null) {
                            l.onCanceled(info);
                        }
                        return;
                    }
                    out.write(buffer, 0, n);
                    digest.update(buffer, 0, n);
                    info.setCurBytes(info.getCurBytes() + n);
                    if (l != null) {
                        l.onProgress(info);
                    }
                }
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            if (md5 != null && !md5.isEmpty() && !hex.toString().equalsIgnoreCase(md5)) {
                target.delete();
                throw new BaseException(1004, "md5 mismatch");
            }
            info.setStatus(DownloadStatus.STATUS_SUCCESSED);
            if (l != null) {
                l.onSuccessed(info);
            }
        } catch (BaseException e) {
            fail(info, l, e);
        } catch (IOException | IllegalArgumentException | java.security.NoSuchAlgorithmException e) {
            fail(info, l, new BaseException(1000, String.valueOf(e.getMessage())));
        }
    }

    private static void fail(DownloadInfo info, IDownloadListener l, BaseException e) {
        info.setStatus(DownloadStatus.STATUS_FAILED);
        if (l != null) {
            l.onFailed(info, e);
        }
    }
}
