/*
 * Builds an off-screen share card from a layout and renders it into a bitmap. The constructor
 * inflates the layout and looks up its name, price, avatar and preview image views. Callers fill
 * these views, for example the image through setPreviewImage, and then call renderBitmap.
 * renderBitmap measures and lays out the detached root at a fixed width before drawing it.
 * Failures are reported to ExceptionMonitor and yield null instead of throwing.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview.card;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.article.common.monitor.stack.ExceptionMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ui.AnimatedImageView;
import com.ss.android.ugc.aweme.commerce.sdk.preview.PreviewCallback;

public final class ShareCardRenderer {
    public static ChangeQuickRedirect patchRedirect;
    TextView nameView;
    TextView priceView;
    AnimatedImageView avatarView;
    protected ImageView imageView;
    PreviewCallback callback;
    private final Activity activity;
    private View rootView;

    /**
     * activity and callback are stored before the patch check, so they are set even when the rest
     * of the constructor is skipped.
     */
    public ShareCardRenderer(final Activity activity, PreviewCallback callback) {
        this.activity = activity;
        this.callback = callback;
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 69121).isSupported) {
            return;
        }
        // The layout is inflated with no parent, so the view is never attached to a window and
        // must be measured and laid out by hand.
        rootView = LayoutInflater.from(activity).inflate(R.layout.commerce_share_card, null);
        nameView = rootView.findViewById(R.id.hot_spot_title);
        priceView = rootView.findViewById(R.id.card_price);
        avatarView = rootView.findViewById(R.id.card_avatar);
        imageView = rootView.findViewById(R.id.card_preview_image);
    }

    /**
     * Draw a view into a bitmap.
     */
    private Bitmap drawViewToBitmap(View view) {
        // Like the other methods here, this first asks PatchProxy and returns its result in place
        // of running the body when that result is marked supported.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 69123);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        try {
            int w = view.getWidth();
            int h = view.getHeight();

            // A view that has not been laid out has zero width or height, which makes createBitmap
            // throw; the exception is reported and null is returned.
            Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bmp);
            view.draw(c);

            return bmp;
        } catch (Exception e) {
            ExceptionMonitor.ensureNotReachHere(e);
            return null;
        }
    }

    public final Bitmap renderBitmap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 69124);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        Bitmap bitmap;
        try {
            // The width is forced to exactly 750 pixels while the height is left unspecified, so
            // the card grows to fit its content.
            rootView.measure(View.MeasureSpec.makeMeasureSpec(750, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Layout gives the root its measured bounds; without it, getWidth and getHeight would
            // stay zero when drawing.
            rootView.layout(0, 0, rootView.getMeasuredWidth(), rootView.getMeasuredHeight());

            bitmap = drawViewToBitmap(rootView);
        } catch (final Throwable e) {
            ExceptionMonitor.ensureNotReachHere(e);
            bitmap = null;
        }

        return bitmap;
    }


    public final void setPreviewImage(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, patchRedirect, false, 69125).isSupported) {
            return;
        }
        // imageView is null if the constructor body was skipped or the layout has no view with
        // that id.
        if (this.imageView != null) {
            this.imageView.setImageBitmap(bitmap);
        }
    }
}
