package com.ss.android.ugc.cut_ui.loader

import android.content.Context
import android.net.Uri
import android.os.Binder
import android.widget.ImageView

/**
 * The image loader that the cut tools get by binding an image service: the binder itself, since
 * the service runs in the app's process.
 */
abstract class BaseImageLoader : Binder() {
    /** Loads the image at uri into imageView, sized for reqWidth × reqHeight; false when it can't. */
    abstract fun load(context: Context, uri: Uri, imageView: ImageView, reqWidth: Int, reqHeight: Int): Boolean
}
