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
    private int resId;
    private int placeholderId;
    private boolean shown;
    private int width;
    private int height;
    private DisplayOptions options;

    ImageRequestBuilder(String uri) {
        this.uri = uri;
    }

    /** A load of an image resource of the app. */
    ImageRequestBuilder(int resId) {
        this.uri = null;
        this.resId = resId;
    }

    public ImageRequestBuilder into(View target) {
        this.target = target;
        return this;
    }

    public ImageRequestBuilder into(ImageTarget target) {
        return into((View) target);
    }

    public ImageRequestBuilder into(com.bytedance.lighten.loader.SmartImageView target) {
        return into((View) target);
    }

    /** The size the image is decoded at, in pixels. */
    public ImageRequestBuilder resize(int width, int height) {
        return a(width, height);
    }

    public ImageRequestBuilder withOptions(DisplayOptions options) {
        this.options = options;
        return this;
    }

    /** Displays the image and tells the listener its size, or that it was not loaded. */
    public void displayWith(com.bytedance.lighten.options.drawable.ControllerListener2 listener) {
        display();
        Uri parsed = Uri.parse(uri != null ? uri : "android.resource:///" + resId);
        if (listener == null) {
            return;
        }
        if (shown && ((ImageView) target).getDrawable() != null) {
            android.graphics.drawable.Drawable drawable = ((ImageView) target).getDrawable();
            listener.onImageSet(parsed, target, new ImageInfo2(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()), null);
        } else {
            listener.onFailure(parsed, target, new IllegalStateException("not loaded: " + parsed));
        }
    }

    public void display(com.bytedance.lighten.options.drawable.ControllerListener2 listener) {
        displayWith(listener);
    }

    public ImageRequestBuilder callerId(String callerId) {
        this.callerId = callerId;
        return this;
    }

    public void display() {
        if (target instanceof ImageView && placeholderId != 0) {
            ((ImageView) target).setImageResource(placeholderId);
        }
        if (target instanceof ImageView && resId != 0) {
            ((ImageView) target).setImageResource(resId);
            shown = true;
            return;
        }
        if (!(target instanceof ImageView) || uri == null) {
            return;
        }
        Uri parsed = Uri.parse(uri);
        String scheme = parsed.getScheme();
        if ("file".equals(scheme) || "content".equals(scheme) || "android.resource".equals(scheme)) {
            ((ImageView) target).setImageURI(parsed);
            shown = true;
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

    public void c() {
        display();
    }

    /** The square size, in pixels, that the image is decoded at unless one is set. */
    public ImageRequestBuilder b(int size) {
        return b(size, size);
    }

    /** The size the image is decoded at, in pixels. */
    public ImageRequestBuilder a(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** The size the view asks for: the decode size unless one is set. */
    public ImageRequestBuilder b(int width, int height) {
        if (this.width <= 0 || this.height <= 0) {
            a(width, height);
        }
        return this;
    }

    /** The image resource shown until the image loads. */
    public ImageRequestBuilder a(int placeholderId) {
        this.placeholderId = placeholderId;
        return this;
    }

    /** Displays the image and tells the listener whether it was shown. */
    public void a(com.bytedance.lighten.options.drawable.d listener) {
        display();
        Uri parsed = uri == null ? null : Uri.parse(uri);
        if (target instanceof ImageView && ((ImageView) target).getDrawable() != null && shown) {
            android.graphics.drawable.Drawable shown = ((ImageView) target).getDrawable();
            listener.a(parsed, target, new n(shown.getIntrinsicWidth(), shown.getIntrinsicHeight()), null);
        } else {
            listener.a(parsed, target, new IllegalStateException("not loaded: " + uri));
        }
    }
}
