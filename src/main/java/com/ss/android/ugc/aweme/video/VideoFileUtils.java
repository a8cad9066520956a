package com.ss.android.ugc.aweme.video;

import android.content.Context;

import com.ss.android.newmedia.NewMediaApplication;

import java.io.File;

/** Where the app keeps its media files: its external files folder, or its own files folder. */
public final class VideoFileUtils {
    private VideoFileUtils() {
    }

    public static File getStorageDir() {
        Context context = NewMediaApplication.getInst();
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }
}
