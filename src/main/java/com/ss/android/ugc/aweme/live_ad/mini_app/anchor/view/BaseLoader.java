/*
 * Base for loaders whose results come back as Messages handled on the main thread. load runs the
 * subclass's loadData and sets loading only when loadData accepts the request. A Message delivered
 * to handler reaches dispatchMessage, which clears loading and then either reports an Exception or
 * stores the data with setData and reports success to every registered LoadListener.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor.view;

import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.handler.WeakCallbackHandler;
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.handler.WeakCallbackHandler.MessageCallback;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseLoader<T> implements MessageCallback {
    public static ChangeQuickRedirect redirect;
    public T data;
    /**
     * Bound to the main looper with this loader as its callback, so every message sent here ends
     * in dispatchMessage on the main thread.
     */
    public WeakCallbackHandler handler = new WeakCallbackHandler(Looper.getMainLooper(), this);
    public boolean loading;
    protected List<LoadListener> listeners;

    public abstract boolean loadData(Object... params);

    @Override
    public final void dispatchMessage(Message message) {
        if (!PatchProxy.proxy(new Object[]{message}, this, redirect, false, 132733).isSupported) {
            // Cleared before listeners run, so a listener can start a new load;
            // BasePresenter.startLoad refuses while this is true.
            this.loading = false;
            // Only an Exception counts as failure, and data keeps its old value; any other obj,
            // null included, is stored as the new data.
            if (message.obj instanceof Exception) {
                List<LoadListener> list = this.listeners;
                if (list != null) {
                    for (LoadListener listener : list) {
                        listener.onError((Exception) message.obj);
                    }
                    return;
                }
                return;
            }
            setData((T) message.obj);
            List<LoadListener> list = this.listeners;
            if (list != null) {
                for (LoadListener listener : list) {
                    listener.onSuccess();
                }
            }
        }
    }

    public void setData(T data) {
        this.data = data;
    }

    public final void addListener(LoadListener loadListener) {
        if (!PatchProxy.proxy(new Object[]{loadListener}, this, redirect, false, 132730).isSupported) {
            // Created on first use; duplicates are kept, so a listener added twice is notified
            // twice.
            if (this.listeners == null) {
                this.listeners = new LinkedList<>();
            }
            this.listeners.add(loadListener);
        }
    }

    public final void removeListener(LoadListener loadListener) {
        if (!PatchProxy.proxy(new Object[]{loadListener}, this, redirect, false, 132732).isSupported) {
            List list = this.listeners;
            if (list != null) {
                list.remove(loadListener);
            }
        }
    }

    public boolean load(Object... params) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params}, this, redirect, false, 132731);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else if (!loadData(params)) {
            return false;
        } else {
            this.loading = true;
            return true;
        }
    }
}
