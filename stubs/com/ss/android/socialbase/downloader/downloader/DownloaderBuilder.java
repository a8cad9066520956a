package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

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
 * a background thread into savePath/name and tells the listener on that thread. Its id is the
 * hash of URL and target, as the SDK's is.
 */
public class DownloaderBuilder {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /** The downloads started, by id. */
    static final java.util.Map<Integer, DownloadInfo> INFOS = new java.util.concurrent.ConcurrentHashMap<>();
    private String url;
    private String savePath;
    private String name;
    private IDownloadListener listener;

    DownloaderBuilder(Context context) {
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

    public int download() {
        DownloadInfo info = new DownloadInfo((url + "/" + savePath + "/" + name).hashCode(), url, savePath, name);
        INFOS.put(info.getId(), info);
        IDownloadListener l = listener;
        EXECUTOR.execute(() -> run(info, l));
        return info.getId();
    }

    private static void run(DownloadInfo info, IDownloadListener l) {
        info.setStatus(DownloadStatus.STATUS_RUNNING);
        if (l != null) {
            l.onStart(info);
        }
        try (Response response = CLIENT.newCall(new Request.Builder().url(info.getUrl()).build()).execute()) {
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
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    info.setCurBytes(info.getCurBytes() + n);
                    if (l != null) {
                        l.onProgress(info);
                    }
                }
            }
            info.setStatus(DownloadStatus.STATUS_SUCCESSED);
            if (l != null) {
                l.onSuccessed(info);
            }
        } catch (BaseException e) {
            fail(info, l, e);
        } catch (IOException | IllegalArgumentException e) {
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
