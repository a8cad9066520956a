package com.ss.android.ugc.aweme.framework.app;

import android.content.Context;

import com.ss.android.newmedia.NewMediaApplication;

/** The app's context for code that has none at hand. */
public final class AppContextHolder {
    private AppContextHolder() {
    }

    public static Context getContext() {
        return NewMediaApplication.getInst();
    }
}
