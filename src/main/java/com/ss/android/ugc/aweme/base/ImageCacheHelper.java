package com.ss.android.ugc.aweme.base;

import android.net.Uri;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;

/** The local file of a shown picture: a file url's own file, else Fresco's disk-cache copy. */
public final class ImageCacheHelper {
    private ImageCacheHelper() {
    }

    /** Null when the picture is neither local nor cached. */
    public static File getCachedFile(String url) {
        Uri uri = Uri.parse(url);
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        if (!Fresco.hasBeenInitialized()) {
            return null;
        }
        BinaryResource resource = Fresco.getImagePipelineFactory().getMainFileCache().getResource(new SimpleCacheKey(url));
        return resource instanceof FileBinaryResource ? ((FileBinaryResource) resource).getFile() : null;
    }
}
