package com.bytedance.lighten.options;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

/**
 * One image load: from a URI into a view. Local URIs (file, content, android.resource) are shown;
 * nothing is fetched from the network, so a remote image leaves the view's placeholder.
 * a(View), a(String) and b() are the short forms of into, callerId and display.
 */
public class ImageRequestBuilder {
    private final String uri;
    private View target;
    private String callerId;

    ImageRequestBuilder(String uri) {
        this.uri = uri;
    }

    public ImageRequestBuilder into(View target) {
        this.target = target;
        return this;
    }

    public ImageRequestBuilder callerId(String callerId) {
        this.callerId = callerId;
        return this;
    }

    public void display() {
        if (!(target instanceof ImageView) || uri == null) {
            return;
        }
        Uri parsed = Uri.parse(uri);
        String scheme = parsed.getScheme();
        if ("file".equals(scheme) || "content".equals(scheme) || "android.resource".equals(scheme)) {
            ((ImageView) target).setImageURI(parsed);
        } else {
            Log.v("Lighten", callerId + ": not fetched " + uri);
        }
    }

    public ImageRequestBuilder a(View target) {
        return into(target);
    }

    public ImageRequestBuilder a(String callerId) {
        return callerId(callerId);
    }

    public void b() {
        display();
    }

    /** The size, in pixels, that the image is decoded at; the local loads here keep their own size. */
    public ImageRequestBuilder b(int size) {
        return this;
    }

    /** Displays the image and tells the listener whether it was shown. */
    public void a(com.bytedance.lighten.options.drawable.d listener) {
        display();
        Uri parsed = uri == null ? null : Uri.parse(uri);
        if (target instanceof ImageView && ((ImageView) target).getDrawable() != null) {
            android.graphics.drawable.Drawable shown = ((ImageView) target).getDrawable();
            listener.a(parsed, target, new n(shown.getIntrinsicWidth(), shown.getIntrinsicHeight()), null);
        } else {
            listener.a(parsed, target, new IllegalStateException("not loaded: " + uri));
        }
    }
}
