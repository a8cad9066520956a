package com.ss.android.ugc.aweme.photo.media;

import android.content.Context;
import android.media.MediaScannerConnection;

/** Tells the system gallery about a saved picture. */
public final class GalleryScanner {
    private GalleryScanner() {
    }

    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[] {path}, null, null);
    }
}
