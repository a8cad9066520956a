package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;
import com.ss.android.socialbase.downloader.model.DownloadTask;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the downloader library's entry (part of the small downloader in stubs/): builds and cancels tasks. */
public final class Downloader {
    private static final Downloader INSTANCE = new Downloader();
    private final Map<Integer, DownloadTask> tasks = new ConcurrentHashMap<>();

    public static DownloadTask with(Context context) {
        return new DownloadTask(INSTANCE);
    }

    public static Downloader getInstance(Context context) {
        return INSTANCE;
    }

    public void register(int id, DownloadTask task) {
        tasks.put(id, task);
    }

    public void cancel(int id, boolean deleteFile) {
        DownloadTask task = tasks.remove(id);
        if (task != null) {
            task.cancel();
        }
    }
}
