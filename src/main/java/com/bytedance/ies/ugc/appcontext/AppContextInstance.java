package com.bytedance.ies.ugc.appcontext;

import android.content.Context;

/** AppContextManager.INSTANCE as Kotlin callers see it: the app's context as a getter (and a property). */
public final class AppContextInstance {
    static final AppContextInstance INSTANCE = new AppContextInstance();

    private AppContextInstance() {
    }

    public Context getApplicationContext() {
        return AppContextManager.getApplicationContext();
    }
}
