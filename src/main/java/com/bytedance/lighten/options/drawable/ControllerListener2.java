package com.bytedance.lighten.options.drawable;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;

import com.bytedance.lighten.options.ImageInfo2;

/**
 * Told when the image loader has set an image into a view, or failed to. The callers name the two
 * callbacks in three ways (final image set / image set / completed, and load failed / failure /
 * failed); a listener overrides the form it names.
 */
public abstract class ControllerListener2 {
    public void onFinalImageSet(Uri uri, View view, ImageInfo2 imageInfo, Animatable animatable) {
    }

    public void onLoadFailed(Uri uri, View view, Throwable cause) {
    }

    public void onImageSet(Uri uri, View view, ImageInfo2 imageInfo, Animatable animatable) {
    }

    public void onFailure(Uri uri, View view, Throwable cause) {
    }

    public void onCompleted(Uri uri, View view, ImageInfo2 imageInfo, Animatable animatable) {
    }

    public void onFailed(Uri uri, View view, Throwable cause) {
    }
}
