package com.ss.android.ugc.aweme.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Where the app keeps the files that it hands to the user. */
public final class StoragePathHelper {
    private StoragePathHelper() {
    }

    /** The shared Pictures folder (made when missing). */
    public static String getPictureDir(Context context) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return dir.getPath();
    }
}
