package com.ss.android.ugc.aweme.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** Content URIs of the app's files for other apps (the app's file provider). */
public final class FileUriUtils {
    private FileUriUtils() {
    }

    public static Uri getUriForFile(Context context, String path) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
    }
}
