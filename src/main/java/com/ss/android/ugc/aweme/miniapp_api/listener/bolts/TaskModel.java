package com.ss.android.ugc.aweme.miniapp_api.listener.bolts;

/** A bolts task as the mini app sees it: whether it failed and its result. */
public class TaskModel {
    public boolean isFaulted;
    public Object result;
}
