package com.ss.avframework.livestreamv2.log;

import android.util.Log;

import com.ss.avframework.livestreamv2.utils.TimerTaskUtils;
import com.ss.avframework.utils.AVLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the live-stream SDK's log lines (AVLog, through LiveStreamLogFilter) and uploads them
 * in batches on a named timer. The log upload server is not here: a batch goes to logcat.
 */
public class LiveStreamLogService {
    static final String TIMER_TAG = "LiveStreamLogService";
    private final List<String> mPending = new ArrayList<>();
    private int mUploaded;

    /** Hands AVLog's lines to this service and uploads them every periodMs. */
    public void start(int periodMs) {
        AVLog.setLogFilter(new LiveStreamLogFilter(this));
        TimerTaskUtils.addTask(this::flush, periodMs, TIMER_TAG);
    }

    public void stop() {
        TimerTaskUtils.removeTask(TIMER_TAG);
        AVLog.setLogFilter(null);
        flush();
    }

    void uploadSDKLog(int prio, String tag, String content) {
        synchronized (mPending) {
            mPending.add(prio + "/" + tag + ": " + content);
        }
    }

    public List<String> pendingLines() {
        synchronized (mPending) {
            return new ArrayList<>(mPending);
        }
    }

    public int uploadedCount() {
        synchronized (mPending) {
            return mUploaded;
        }
    }

    void flush() {
        synchronized (mPending) {
            for (String line : mPending) {
                Log.i("LiveStreamSDKLog", line);
            }
            mUploaded += mPending.size();
            mPending.clear();
        }
    }
}
