package com.ss.android.ugc.aweme.framework;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.ReactContext;
import com.ss.android.newmedia.NewMediaApplication;

/**
 * The React instance that the first React Native page takes: made ahead of time (once), so that
 * page doesn't wait for the JS instance to start.
 */
public final class ReactInstance {
    private static ReactInstanceManager prepared;

    private ReactInstance() {
    }

    public static synchronized void invokePreparedReactContext() {
        if (prepared == null) {
            prepared = new ReactInstanceManager(new ReactContext(NewMediaApplication.getInst(), new CatalystInstanceImpl()));
        }
    }

    /** Hands the prepared instance to its page (once); null when none is prepared. */
    public static synchronized ReactInstanceManager takePrepared() {
        ReactInstanceManager manager = prepared;
        prepared = null;
        return manager;
    }
}
