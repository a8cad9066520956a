/*
 * Exposes one dispatcher, built in the static initializer and stored in instance, because the
 * private constructor keeps other code from making more. registerListener passes its callback to
 * PatchProxy and keeps no reference to it.
 */
package com.ss.android.ugc.aweme.miniapp;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MiniAppDispatcher {
    public static ChangeQuickRedirect patchRedirect;
    public static MiniAppDispatcher instance;

    private MiniAppDispatcher() {
    }

    public final void registerListener(MiniAppCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, patchRedirect, false, 138835).isSupported) {
        }
    }

    public interface MiniAppCallback {
    }

    static {
        MiniAppDispatcher dispatcher = new MiniAppDispatcher();
        instance = dispatcher;
    }
}
