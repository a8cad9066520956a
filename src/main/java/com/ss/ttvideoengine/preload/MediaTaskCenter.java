/*
 * Keeps one process-wide registry of preload state in three independent maps keyed by string: load
 * tasks, media objects and load-progress records. Every put and remove ignores an empty key with
 * an error log, and put also refuses a null value. Getters return null for an empty key or an
 * absent entry. Each map is concurrent, so single calls are thread-safe, but nothing keeps the
 * three maps consistent with one another.
 */
package com.ss.ttvideoengine.preload;

import android.text.TextUtils;

import com.bytedance.vcloud.preload.IMediaLoadMedia;
import com.bytedance.vcloud.preload.MediaLoadTask;
import com.ss.ttvideoengine.DataLoaderHelper;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import java.util.concurrent.ConcurrentHashMap;

public class MediaTaskCenter {

    private ConcurrentHashMap<String, MediaLoadTask> mMediaTasks;
    private ConcurrentHashMap<String, IMediaLoadMedia> mMedias;

    private ConcurrentHashMap<String, DataLoaderHelper.DataLoaderTaskLoadProgress> mLoadProgress;


    static class SingleBuilder {
        /**
         * Created when SingleBuilder is first initialised, which happens on the first center()
         * call; JVM class initialisation runs this once even under concurrent calls.
         */
        public static MediaTaskCenter center = new MediaTaskCenter();

        private SingleBuilder() {}
    }

    private MediaTaskCenter() {
        mMediaTasks = new ConcurrentHashMap<>();
        mMedias = new ConcurrentHashMap<>();
        mLoadProgress = new ConcurrentHashMap<>();
    }

    public static MediaTaskCenter center() {
        return SingleBuilder.center;
    }

    /**
     * A later put with the same key replaces the earlier task.
     */
    public void put (String key, MediaLoadTask mediaLoadTask) {
        if (TextUtils.isEmpty(key) || mediaLoadTask == null) {
            TTVideoEngineLog.e("MediaTaskCenter", "param is invalid");
            return;
        }
        mMediaTasks.put(key, mediaLoadTask);
    }

    /**
     * Writes only the progress map; a task or media stored under the same key is not touched.
     */
    public void putByRawKey(String key, DataLoaderHelper.DataLoaderTaskLoadProgress dataLoaderTaskLoadProgress) {
        if (TextUtils.isEmpty(key) || dataLoaderTaskLoadProgress == null) {
            TTVideoEngineLog.e("MediaTaskCenter", "[preload] param is invalid");
            return;
        }
        mLoadProgress.put(key, dataLoaderTaskLoadProgress);
    }

    /**
     * The static type of the second argument picks this overload, which stores into the media map
     * only.
     */
    public void put (String key, IMediaLoadMedia media) {
        if (TextUtils.isEmpty(key) || media == null) {
            TTVideoEngineLog.e("MediaTaskCenter", "[preload] param is invalid");
            return;
        }
        mMedias.put(key, media);
    }

    public MediaLoadTask get(String key) {
        if (TextUtils.isEmpty(key)) {
            TTVideoEngineLog.e("MediaTaskCenter", "[preload] get, param is invalid key is null");
            return null;
        }
        return mMediaTasks.get(key);
    }

    public DataLoaderHelper.DataLoaderTaskLoadProgress getLoadProgressByRawKey(String key) {
        if (TextUtils.isEmpty(key)) {
            TTVideoEngineLog.e("MediaTaskCenter", "[preload] get, param is invalid key is null");
            return null;
        }
        return mLoadProgress.get(key);
    }

    public IMediaLoadMedia getMedia(String key) {
        if (TextUtils.isEmpty(key)) {
            TTVideoEngineLog.e("MediaTaskCenter", "[preload] get, param is invalid key is null");
            return null;
        }
        return mMedias.get(key);
    }

    /**
     * Removing an absent key does nothing; only the task map is affected.
     */
    public void remove(String key) {
        if (TextUtils.isEmpty(key)) {
            TTVideoEngineLog.e("MediaTaskCenter", "[preload] remove, param is invalid key is null");
            return;
        }
        mMediaTasks.remove(key);
    }

    public void removeLoadProgressByRawKey(String key) {
        if (TextUtils.isEmpty(key)) {
            TTVideoEngineLog.e("MediaTaskCenter", "[preload] remove, param is invalid key is null");
            return;
        }
        mLoadProgress.remove(key);
    }

    public void removeMedia(String key) {
        if (TextUtils.isEmpty(key)) {
            TTVideoEngineLog.e("MediaTaskCenter", "[preload] remove, param is invalid key is null");
            return;
        }
        mMedias.remove(key);
    }

    /**
     * Clears only the media map; tasks and progress records stay.
     */
    public void removeAllMedias() {
        mMedias.clear();
    }

    public int mediaSize() {
        return mMedias.size();
    }

    /**
     * Counts only tasks, and the figure can be stale while other threads write.
     */
    public int taskSize(){
        return mMediaTasks.size();
    }


}
