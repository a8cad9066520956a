package com.ss.android.ugc.aweme.net;

import android.os.Handler;
import android.os.Message;

import bolts.Continuation;
import bolts.Task;

/**
 * Hands a finished request to its list model's handler as message what: the answer, or the
 * failure as an Exception. A cancelled request (null task or result dropped) sends nothing.
 */
public final class CommodityResultDispatcher<T> implements Continuation<T, Void> {
    private final Handler handler;
    private final int what;

    public CommodityResultDispatcher(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    @Override
    public Void then(Task<T> task) {
        Object payload;
        if (task.isFaulted()) {
            Exception error = task.getError();
            payload = error != null ? error : new Exception("request failed");
        } else if (task.isCancelled()) {
            return null;
        } else {
            payload = task.getResult();
        }
        handler.sendMessage(Message.obtain(handler, what, payload));
        return null;
    }
}
