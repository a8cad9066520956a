package com.bytedance.vcloud.preload;

/**
 * A load of one media. Priority 0 is the media being played, 1 a preload. Status 0 is waiting,
 * 1 loading, 2 stopped. mLoadProgress runs from 0 to 1.
 */
public class MediaLoadTask {
    public IMediaLoadMedia mMedia;
    public long mPreloadSize;
    public int mPriority;
    public int mStatus;
    public float mLoadProgress;

    public MediaLoadTask(IMediaLoadMedia media, long preloadSize, int priority) {
        this.mMedia = media;
        this.mPreloadSize = preloadSize;
        this.mPriority = priority;
    }

    @Override
    public String toString() {
        return "MediaLoadTask{key=" + mMedia.getFileKey() + ", size=" + mPreloadSize + ", priority=" + mPriority
                + ", status=" + mStatus + ", progress=" + mLoadProgress + "}";
    }
}
