package com.ss.android.socialbase.downloader.model;

import android.content.Context;
import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.downloader.DownloaderBuilder;
import java.util.List;

/**
 * Stand-in for the downloader SDK's task, which Downloader.with builds (part of the small
 * downloader in stubs/): the builder's steps, each giving the task back.
 */
public class DownloadTask extends DownloaderBuilder {
    public DownloadTask(Context context) {
        super(context);
    }

    @Override
    public DownloadTask url(String url) {
        super.url(url);
        return this;
    }

    @Override
    public DownloadTask md5(String md5) {
        super.md5(md5);
        return this;
    }

    @Override
    public DownloadTask savePath(String savePath) {
        super.savePath(savePath);
        return this;
    }

    @Override
    public DownloadTask name(String name) {
        super.name(name);
        return this;
    }

    @Override
    public DownloadTask extraHeaders(List<HttpHeader> headers) {
        super.extraHeaders(headers);
        return this;
    }

    @Override
    public DownloadTask addDownloadListener(int id, IDownloadListener listener, ListenerType type, boolean notify) {
        super.addDownloadListener(id, listener, type, notify);
        return this;
    }
}
