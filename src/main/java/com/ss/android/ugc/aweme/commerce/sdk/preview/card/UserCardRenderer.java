/*
 * Renders a user card off-screen. The constructor inflates a layout holding a title view and an
 * avatar image, and setPreviewImage places a bitmap in the avatar view. renderBitmap measures and
 * lays out the detached root at a fixed width, then draws it into a new ARGB_8888 bitmap. Any
 * failure is reported to ExceptionMonitor and the caller gets null.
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
import com.ss.android.ugc.aweme.commerce.service.models.CommerceUser;

public final class UserCardRenderer {
    public static ChangeQuickRedirect patchRedirect;
    TextView titleView;
    protected ImageView imageView;
    CommerceUser user;
    private final Activity activity;
    private View rootView;

    public UserCardRenderer(final Activity activity, CommerceUser user) {
        this.activity = activity;
        // Both fields are assigned before the patch check, so they are kept even if the inflation
        // below is skipped.
        this.user = user;
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 69151).isSupported) {
            return;
        }
        // No parent is given, so the card stays detached and gets a size only from renderBitmap.
        rootView = LayoutInflater.from(activity).inflate(R.layout.commerce_user_card, null);
        titleView = rootView.findViewById(R.id.card_title);
        imageView = rootView.findViewById(R.id.card_avatar);
    }

    /**
     * Draw a view into a bitmap.
     */
    private Bitmap drawViewToBitmap(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 69153);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        try {
            // These stay zero unless the view was laid out first; a zero size makes createBitmap
            // throw, which is caught below and turned into null.
            int w = view.getWidth();
            int h = view.getHeight();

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
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 69154);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        Bitmap bitmap;
        try {
            // The card is exactly 750 pixels wide, and the unspecified height lets it take
            // whatever height its content measures to.
            rootView.measure(View.MeasureSpec.makeMeasureSpec(750, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Placing the root at its measured size is what gives drawViewToBitmap a non-zero
            // width and height to copy.
            rootView.layout(0, 0, rootView.getMeasuredWidth(), rootView.getMeasuredHeight());

            bitmap = drawViewToBitmap(rootView);
        } catch (final Throwable e) {
            ExceptionMonitor.ensureNotReachHere(e);
            bitmap = null;
        }

        return bitmap;
    }


    public final void setPreviewImage(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, patchRedirect, false, 69155).isSupported) {
            return;
        }
        // Skipped when the avatar view was not found or the constructor returned early.
        if (this.imageView != null) {
            this.imageView.setImageBitmap(bitmap);
        }
    }
}
