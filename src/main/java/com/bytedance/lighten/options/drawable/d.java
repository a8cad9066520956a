package com.bytedance.lighten.options.drawable;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;

import com.bytedance.lighten.options.n;

/** Hears how one image load ends: shown (with its size) or failed. */
public abstract class d {
    public void a(Uri uri, View view, n info, Animatable animatable) {
    }

    public void a(Uri uri, View view, Throwable throwable) {
    }
}
