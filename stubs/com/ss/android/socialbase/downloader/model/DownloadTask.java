package com.ss.android.socialbase.downloader.model;

import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the downloader library's task (the maker's downloader, not served; this is a small
 * working replacement): GETs the URL with the extra headers into savePath/name on a worker thread,
 * reports prepare, start, progress, then success, or failure when the file's MD5 differs from the
 * given one; cancel stops it between reads.
 */
public class DownloadTask {
    private final Downloader downloader;
    private String url;
    private String md5;
    private String savePath;
    private String name;
    private final List<HttpHeader> headers = new ArrayList<>();
    private final List<IDownloadListener> listeners = new ArrayList<>();
    private volatile boolean canceled;

    public DownloadTask(Downloader downloader) {
        this.downloader = downloader;
    }

    public DownloadTask url(String url) {
        this.url = url;
        return this;
    }

    public DownloadTask md5(String md5) {
        this.md5 = md5;
        return this;
    }

    public DownloadTask savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadTask name(String name) {
        this.name = name;
        return this;
    }

    public DownloadTask extraHeaders(List<HttpHeader> headers) {
        this.headers.clear();
        this.headers.addAll(headers);
        return this;
    }

    public DownloadTask addDownloadListener(int id, IDownloadListener listener, ListenerType type, boolean notify) {
        listeners.add(listener);
        return this;
    }

    public void cancel() {
        canceled = true;
    }

    public int download() {
        final DownloadInfo info = new DownloadInfo((url + savePath + name).hashCode(), new File(savePath, name));
        downloader.register(info.id, this);
        new Thread(() -> run(info), "downloader-" + info.id).start();
        return info.id;
    }

    private void run(DownloadInfo info) {
        for (IDownloadListener l : listeners) {
            l.onPrepare(info);
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            for (HttpHeader header : headers) {
                conn.setRequestProperty(header.name, header.value);
            }
            if (conn.getResponseCode() / 100 != 2) {
                throw new BaseException("http " + conn.getResponseCode());
            }
            info.totalBytes = conn.getContentLengthLong();
            for (IDownloadListener l : listeners) {
                l.onStart(info);
            }
            info.target.getParentFile().mkdirs();
            MessageDigest digest = MessageDigest.getInstance("MD5");
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(info.target)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    if (canceled) {
                        for (IDownloadListener l : listeners) {
                            l.onCanceled(info);
                        }
                        return;
                    }
                    out.write(buf, 0, n);
                    digest.update(buf, 0, n);
                    info.curBytes += n;
                    for (IDownloadListener l : listeners) {
                        l.onProgress(info);
                    }
                }
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            if (md5 != null && !md5.isEmpty() && !hex.toString().equalsIgnoreCase(md5)) {
                info.target.delete();
                throw new BaseException("md5 mismatch");
            }
            for (IDownloadListener l : listeners) {
                l.onSuccessed(info);
            }
        } catch (BaseException e) {
            fail(info, e);
        } catch (Exception e) {
            fail(info, new BaseException(String.valueOf(e)));
        }
    }

    private void fail(DownloadInfo info, BaseException e) {
        for (IDownloadListener l : listeners) {
            l.onFailed(info, e);
        }
    }
}
