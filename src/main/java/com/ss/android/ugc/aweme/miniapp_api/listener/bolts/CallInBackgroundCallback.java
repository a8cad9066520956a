package com.ss.android.ugc.aweme.miniapp_api.listener.bolts;

/** Work run in the background; its return value becomes the task's result. */
public interface CallInBackgroundCallback {
    Object onResult(TaskModel task);
}
