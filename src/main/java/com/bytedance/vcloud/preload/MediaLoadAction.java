package com.bytedance.vcloud.preload;

/** What a strategy asks of the preloader: type 0 starts the task, type 1 stops it. */
public class MediaLoadAction {
    public MediaLoadTask mTask;
    public int mActionType;

    public MediaLoadAction(MediaLoadTask task, int actionType) {
        this.mTask = task;
        this.mActionType = actionType;
    }

    @Override
    public String toString() {
        return "MediaLoadAction{type=" + mActionType + ", task=" + mTask + "}";
    }
}
