package com.ss.android.ugc.aweme.base;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a request off the main thread and hands its result (or the exception it threw) to the
 * given handler as a message with the given what.
 */
public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void commit(final Handler handler, final Callable<?> callable, final int what) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Object result;
                try {
                    result = callable.call();
                } catch (Exception e) {
                    result = e;
                }
                if (handler != null) {
                    Message message = handler.obtainMessage(what);
                    message.obj = result;
                    handler.sendMessage(message);
                }
            }
        });
    }

    public void submit(Handler handler, Callable<?> callable, int what) {
        commit(handler, callable, what);
    }
}
