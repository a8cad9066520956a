/*
 * Forwards each AVLog record to LiveStreamLogService for upload, with the cause's stack trace
 * appended to the message.
 */
package com.ss.avframework.livestreamv2.log;

import android.util.Log;

import com.ss.avframework.utils.AVLog;

import java.lang.ref.WeakReference;

class LiveStreamLogFilter implements AVLog.ILogFilter {
    /**
     * Held weakly so the filter does not keep the service alive; records logged after it is
     * collected are dropped.
     */
    private final WeakReference<LiveStreamLogService> mLogService;
    LiveStreamLogFilter(LiveStreamLogService logService){
        mLogService = new WeakReference<LiveStreamLogService>(logService);
    }
    @Override
    public void print(int prio, String tag, String msg, Throwable cause) {
        String content = msg;
        if(cause != null) {
            content += " Cause:" + Log.getStackTraceString(cause);
        }

        LiveStreamLogService  logService = mLogService.get();
        if(logService != null)
            logService.uploadSDKLog(prio, tag, content);
    }
}
