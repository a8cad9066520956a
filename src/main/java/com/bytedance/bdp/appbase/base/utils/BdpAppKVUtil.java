/*
 * Holds one shared instance that opens a named preferences file in private mode through whichever
 * context the caller passes.
 */
package com.bytedance.bdp.appbase.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The platform's key-value files. */
public final class BdpAppKVUtil {
    private static final BdpAppKVUtil INSTANCE = new BdpAppKVUtil();

    public static BdpAppKVUtil getInstance() {
        return INSTANCE;
    }

    public SharedPreferences getSharedPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
