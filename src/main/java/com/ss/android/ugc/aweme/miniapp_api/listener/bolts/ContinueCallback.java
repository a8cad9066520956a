package com.ss.android.ugc.aweme.miniapp_api.listener.bolts;

/** Run after the background work with its task. */
public interface ContinueCallback {
    void onResult(TaskModel task);
}
