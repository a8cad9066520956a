package com.bytedance.bdp.bdpbase.util;

import java.io.File;

/** File helpers of the mini-app SDK. */
public final class IOUtils {
    private IOUtils() {
    }

    /** Deletes a file, or a directory with everything in it; true when nothing is left. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
