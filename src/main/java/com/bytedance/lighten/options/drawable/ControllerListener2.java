package com.bytedance.lighten.options.drawable;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;

import com.bytedance.lighten.options.ImageInfo2;

/**
 * Told when the image loader has set an image into a view, or failed to. The callers name the two
 * callbacks in three ways (image set / final image set / completed, and failure / load failed /
 * failed); the loader calls the first form, and each form hands on to the next, so a listener
 * overrides the form it names.
 */
public abstract class ControllerListener2 {
    public void onFinalImageSet(Uri uri, View view, ImageInfo2 imageInfo, Animatable animatable) {
        onCompleted(uri, view, imageInfo, animatable);
    }

    public void onLoadFailed(Uri uri, View view, Throwable cause) {
        onFailed(uri, view, cause);
    }

    public void onImageSet(Uri uri, View view, ImageInfo2 imageInfo, Animatable animatable) {
        onFinalImageSet(uri, view, imageInfo, animatable);
    }

    public void onFailure(Uri uri, View view, Throwable cause) {
        onLoadFailed(uri, view, cause);
    }

    public void onCompleted(Uri uri, View view, ImageInfo2 imageInfo, Animatable animatable) {
    }

    public void onFailed(Uri uri, View view, Throwable cause) {
    }
}
