// Stand-in for the player engine (TTVideoEngine), a device-side host: nothing is decoded or drawn.
// It keeps the play state that its calls set, tells its listener of each change, and reports the
// playing source to the preload strategy as the engine does. While it plays, its position advances
// with the clock and reaches the listener every half second; at the video's duration (when the app
// gives it) the play completes and starts over. Its data loader keeps the preload
// tasks that the strategy starts, filed in MediaTaskCenter by file key; no bytes are fetched.
package com.ss.ttvideoengine;

import android.content.Context;
import android.os.SystemClock;

import com.bytedance.vcloud.preload.IMediaLoadMedia;
import com.bytedance.vcloud.preload.MediaLoadAction;
import com.bytedance.vcloud.preload.MediaLoadTask;
import com.ss.ttvideoengine.preload.MediaLoadStrategy;
import com.ss.ttvideoengine.preload.MediaTaskCenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TTVideoEngine {
    public static final int PLAYBACK_STATE_STOPPED = 0;
    public static final int PLAYBACK_STATE_PLAYING = 1;
    public static final int PLAYBACK_STATE_PAUSED = 2;

    private static volatile MediaLoadStrategy sStrategy;
    private static final List<MediaLoadTask> sTasks = new CopyOnWriteArrayList<>();

    private final Context mContext;
    private VideoEngineListener mListener;
    private String mSourceId;
    private int mPlaybackState = PLAYBACK_STATE_STOPPED;
    private boolean mReleased;

    public TTVideoEngine(Context context, int type) {
        mContext = context;
    }

    public static void setMediaLoadStrategy(MediaLoadStrategy strategy) {
        sStrategy = strategy;
    }

    public void setListener(VideoEngineListener listener) {
        mListener = listener;
    }

    /** The URL to play; it is also the play source id reported to the preload strategy. */
    public void setDirectURL(String url) {
        mSourceId = url;
    }

    public void play() {
        if (mReleased || mSourceId == null) {
            return;
        }
        MediaLoadStrategy strategy = sStrategy;
        if (strategy != null) {
            strategy.playingSourceId(mSourceId);
        }
        if (mPlaybackState != PLAYBACK_STATE_PLAYING) {
            mPlayingSince = SystemClock.uptimeMillis();
            mTicker.postDelayed(mTick, PROGRESS_INTERVAL_MS);
        }
        setState(PLAYBACK_STATE_PLAYING);
    }

    /** How often a playing engine tells its listener the position, in ms. */
    static final long PROGRESS_INTERVAL_MS = 500;
    private final android.os.Handler mTicker = new android.os.Handler(android.os.Looper.getMainLooper());
    private final Runnable mTick = this::tick;
    /** The position when the play last started or was paused, and when it started, in ms. */
    private long mPositionAtStart;
    private long mPlayingSince;
    private int mDurationMs;

    /** The length of the source, which the app knows from its model; 0 plays on without an end. */
    public void setVideoDuration(int durationMs) {
        mDurationMs = Math.max(durationMs, 0);
    }

    /** The play position in ms: it advances while playing. */
    public int getCurrentPlaybackTime() {
        long position = mPositionAtStart;
        if (mPlaybackState == PLAYBACK_STATE_PLAYING) {
            position += SystemClock.uptimeMillis() - mPlayingSince;
        }
        return (int) position;
    }

    public int getDuration() {
        return mDurationMs;
    }

    private void tick() {
        if (mReleased || mPlaybackState != PLAYBACK_STATE_PLAYING) {
            return;
        }
        int position = getCurrentPlaybackTime();
        VideoEngineListener listener = mListener;
        if (mDurationMs > 0 && position >= mDurationMs) {
            // The end: the listener hears the full length and the completion, and the play loops.
            if (listener != null) {
                listener.onProgress(this, mDurationMs);
                listener.onCompletion(this);
            }
            mPositionAtStart = 0;
            mPlayingSince = SystemClock.uptimeMillis() - (position - mDurationMs);
        } else if (listener != null) {
            listener.onProgress(this, position);
        }
        mTicker.postDelayed(mTick, PROGRESS_INTERVAL_MS);
    }

    public void pause() {
        if (mReleased || mPlaybackState != PLAYBACK_STATE_PLAYING) {
            return;
        }
        MediaLoadStrategy strategy = sStrategy;
        if (strategy != null) {
            strategy.pausingSourceId(mSourceId);
        }
        setState(PLAYBACK_STATE_PAUSED);
    }

    public void stop() {
        if (mReleased || mPlaybackState == PLAYBACK_STATE_STOPPED) {
            return;
        }
        MediaLoadStrategy strategy = sStrategy;
        if (strategy != null) {
            strategy.stopSourceId(mSourceId);
        }
        setState(PLAYBACK_STATE_STOPPED);
    }

    public void release() {
        stop();
        mReleased = true;
        mListener = null;
    }

    public int getPlaybackState() {
        return mPlaybackState;
    }

    public boolean isReleased() {
        return mReleased;
    }

    private void setState(int state) {
        if (state != PLAYBACK_STATE_PLAYING) {
            mPositionAtStart = state == PLAYBACK_STATE_STOPPED ? 0 : getCurrentPlaybackTime();
            mTicker.removeCallbacks(mTick);
        }
        mPlaybackState = state;
        VideoEngineListener listener = mListener;
        if (listener != null) {
            listener.onPlaybackStateChanged(this, state);
        }
    }

    /**
     * The data loader: asks the strategy what to load among the given media and applies its
     * actions. Type 0 starts a task (status 1) and files it by key; type 1 stops one (status 2).
     */
    public static List<MediaLoadAction> preload(List<IMediaLoadMedia> medias) {
        MediaLoadStrategy strategy = sStrategy;
        if (strategy == null) {
            return Collections.emptyList();
        }
        List<MediaLoadAction> actions = strategy.probeLoadAction(null, new ArrayList<>(sTasks), medias);
        for (MediaLoadAction action : actions) {
            MediaLoadTask task = action.mTask;
            String key = task.mMedia.getFileKey();
            if (action.mActionType == 0) {
                for (MediaLoadTask old : sTasks) {
                    if (old.mMedia.equals(task.mMedia)) {
                        sTasks.remove(old);
                    }
                }
                task.mStatus = 1;
                sTasks.add(task);
                MediaTaskCenter.center().put(key, task);
                MediaTaskCenter.center().put(key, task.mMedia);
            } else {
                task.mStatus = 2;
                MediaTaskCenter.center().remove(key);
            }
        }
        return actions;
    }

    /** The load state: 0 unknown (no source), 1 playable. */
    public static final int LOAD_STATE_UNKNOWN = 0;
    public static final int LOAD_STATE_PLAYABLE = 1;

    private static final java.util.Map<Integer, Object> sLoaderOptions = new java.util.concurrent.ConcurrentHashMap<>();
    private static final java.util.Map<String, String> sLoaderTasks = new java.util.concurrent.ConcurrentHashMap<>();
    private static volatile boolean sLoaderStarted;
    private android.view.Surface mSurface;
    private String mFileKey;
    private VideoEngineInfoListener mInfoListener;

    /** The data loader's options (cache size, paths ...), by key. */
    public static void setIntValue(int key, int value) {
        sLoaderOptions.put(key, value);
    }

    public static void setStringValue(int key, String value) {
        sLoaderOptions.put(key, value);
    }

    public static Object getLoaderOption(int key) {
        return sLoaderOptions.get(key);
    }

    public static void startDataLoader(Context context) {
        sLoaderStarted = true;
    }

    public static boolean isDataLoaderStarted() {
        return sLoaderStarted;
    }

    /** Files a preload task of the data loader: the URL under its file key (nothing is fetched). */
    public static void addTask(String key, String videoId, String url, long preloadSize) {
        sLoaderTasks.put(key, url);
    }

    public static java.util.Map<String, String> getLoaderTasks() {
        return sLoaderTasks;
    }

    /** The URL to play through the data loader, under its file key. */
    public void setDirectUrlUseDataLoader(String url, String key) {
        mSourceId = url;
        mFileKey = key;
    }

    public String getFileKey() {
        return mFileKey;
    }

    public int getLoadState() {
        return mSourceId == null ? LOAD_STATE_UNKNOWN : LOAD_STATE_PLAYABLE;
    }

    public void setSurface(android.view.Surface surface) {
        mSurface = surface;
    }

    public android.view.Surface getSurface() {
        return mSurface;
    }

    public void setVideoEngineInfoListener(VideoEngineInfoListener listener) {
        mInfoListener = listener;
    }
}
