/*
 * Binds one view and one loader: attach registers the presenter as the loader's listener, detach
 * removes it, and reset also drops the view. startLoad declines when there is no loader or the
 * loader is still loading. Otherwise it calls loader.load and runs the onLoadStarted hook only if
 * load returned true. The listener callbacks and the hook do nothing here and are meant for
 * subclasses.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BasePresenter<T extends BaseLoader, K extends PresenterView> implements LoadListener {
    public static ChangeQuickRedirect redirect;
    public T loader;
    public K view;

    public final void attach(T loader) {
        if (!PatchProxy.proxy(new Object[]{loader}, this, redirect, false, 132737).isSupported) {
            this.loader = loader;
            this.loader.addListener(this);
        }
    }

    public final void detach() {
        // Does nothing when no loader is attached, so calling it twice is harmless.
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

    public final boolean startLoad(Object... params) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params}, this, redirect, false, 132736);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        boolean alreadyLoading = false;
        if (this.loader != null) {
            T t = this.loader;
            // loading stays true until dispatchMessage clears it, so a second request during that
            // time returns false and does not overlap the first.
            if (t != null && t.loading) {
                alreadyLoading = true;
            }
            if (alreadyLoading) {
                return false;
            }
            if (this.loader.load(params)) {
                onLoadStarted();
                return true;
            }
        }
        return false;
    }
}
