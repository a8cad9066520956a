package com.ss.android.ugc.aweme;

/** Runs small deferred tasks. */
public final class TaskDispatcher {
    private TaskDispatcher() {
    }

    public interface Task {
        void execute();
    }
}
