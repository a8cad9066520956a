package com.ss.android.ugc.aweme.live_ad.mini_app.anchor.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BasePresenter<T extends BaseLoader, K extends PresenterView> implements LoadListener {
    public static ChangeQuickRedirect redirect;
    public T loader;
    public K view;

    public final void attach(T t) {
        if (!PatchProxy.proxy(new Object[]{t}, this, redirect, false, 132737).isSupported) {
            this.loader = t;
            this.loader.addListener(this);
        }
    }

    /**
     * Repeated calls do nothing once the loader is null.
     */
    public final void detach() {
        if (!PatchProxy.proxy(new Object[0], this, redirect, false, 132735).isSupported && this.loader != null) {
            this.loader.removeListener(this);
            this.loader = null;
        }
    }

    public void reset() {
        if (!PatchProxy.proxy(new Object[0], this, redirect, false, 132738).isSupported) {
            this.view = null;
            detach();
        }
    }

    @Override
    public void onError(Exception exception) {
    }

    @Override
    public void onSuccess() {
    }

    public void onLoadStarted() {
    }

    /**
     * Returns false when no loader is attached or it is already loading; onLoadStarted runs only
     * once the loader accepted.
     */
    public final boolean startLoad(Object... objArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, redirect, false, 132736);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        boolean z = false;
        if (this.loader != null) {
            T t = this.loader;
            if (t != null && t.loading) {
                z = true;
            }
            if (z) {
                return false;
            }
            if (this.loader.load(objArr)) {
                onLoadStarted();
                return true;
            }
        }
        return false;
    }
}
