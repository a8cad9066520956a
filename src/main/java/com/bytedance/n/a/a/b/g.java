package com.bytedance.n.a.a.b;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** A handler that holds its receiver weakly: messages reach it while it is still alive. */
public class g extends Handler {
    /** The receiver of a weak handler's messages. */
    public interface a {
        void a(Message message);
    }

    private final WeakReference<a> receiver;

    public g(a receiver) {
        this(Looper.getMainLooper(), receiver);
    }

    public g(Looper looper, a receiver) {
        super(looper);
        this.receiver = new WeakReference<>(receiver);
    }

    @Override
    public void handleMessage(Message msg) {
        a target = receiver.get();
        if (target != null) {
            target.a(msg);
        }
    }
}
