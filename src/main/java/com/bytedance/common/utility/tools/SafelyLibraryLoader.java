package com.bytedance.common.utility.tools;

import android.content.Context;

/**
 * Loads a native library from the app's library path; a library that can't be loaded gives false
 * instead of an error.
 */
public final class SafelyLibraryLoader {
    private SafelyLibraryLoader() {
    }

    public static boolean loadLibrary(Context context, String library) {
        try {
            System.loadLibrary(library);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
