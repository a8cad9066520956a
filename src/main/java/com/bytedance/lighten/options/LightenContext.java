/*
 * Hands the image library the app-wide Context that AppContextManager holds, through a class that
 * can't be instantiated.
 */
package com.bytedance.lighten.options;

import android.content.Context;

import com.bytedance.ies.ugc.appcontext.AppContextManager;

/** The image library's context: the app's. */
public final class LightenContext {
    private LightenContext() {
    }

    public static Context getApplicationContext() {
        return AppContextManager.INSTANCE.getApplicationContext();
    }
}
