/*
 * A Handler that passes each message received on the given Looper to a callback held only through
 * a weak reference, so the handler does not keep that callback reachable.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public final class WeakCallbackHandler extends Handler {
    public static ChangeQuickRedirect redirect;
    WeakReference<MessageCallback> callbackRef;

    public interface MessageCallback {
        void dispatchMessage(Message message);
    }

    @Override
    public final void handleMessage(Message message) {
        if (!PatchProxy.proxy(new Object[]{message}, this, redirect, false, 132697).isSupported) {
            // get() returns null once the callback has been collected, and the message is then
            // dropped, as are null messages.
            MessageCallback messageCallback = this.callbackRef.get();
            if (messageCallback != null && message != null) {
                messageCallback.dispatchMessage(message);
            }
        }
    }

    public WeakCallbackHandler(Looper looper, MessageCallback messageCallback) {
        super(looper);
        this.callbackRef = new WeakReference<>(messageCallback);
    }
}
