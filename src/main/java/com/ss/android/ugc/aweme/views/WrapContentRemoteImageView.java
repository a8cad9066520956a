/*
 * Shows a remote image whose visible width follows the loaded image's shape. setImageURI installs
 * a controller listener that hands intermediate and final image info to updateAspectRatio. On
 * Lollipop and later that stores the ratio and refreshes an outline that is centered horizontally,
 * height times ratio wide, with 4.3dp corners; on older versions it sets the layout width from the
 * layout height instead. loadImage takes the caller's listener in place of that one, so images
 * loaded through it do not update the ratio. Detaching also reports the view to ImageLossMonitor.
 */
package com.ss.android.ugc.aweme.views;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.bytedance.common.utility.UIUtils;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;
import com.ss.android.ugc.aweme.lancet.ImageLossMonitor;

public class WrapContentRemoteImageView extends RemoteImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WrapContentRemoteImageView(Context context) {
        this(context, null);
    }

    public WrapContentRemoteImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapContentRemoteImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void setupOutline() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 201437).isSupported) {
            return;
        }
        super.setupOutline();
        // Outline providers and clipToOutline exist only from Lollipop, so older versions keep the
        // outline from super.setupOutline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOutlineProvider(new ViewOutlineProvider() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void getOutline(View view, Outline outline) {
                    if (PatchProxy.proxy(new Object[]{view, outline}, this, changeQuickRedirect, false, 201434).isSupported) {
                        return;
                    }
                    // Read at each outline request, so updateAspectRatio only has to invalidate
                    // the outline after storing a new ratio.
                    float aspectRatio = getAspectRatio(); //rectanglesWidth/rectanglesHeight
                    float h = getHeight();
                    float originWidth = getWidth();
                    // With a height of 0 the outline is left as passed in.
                    if (h != 0) {
                        // With height 200 and ratio 0.5 the width is 100; in a view 300 wide that
                        // gives a margin of 100 and an outline from x 100 to 200.
                        float w = h * aspectRatio;
                        int bottom = getHeight();
                        // Center the rounded outline horizontally over the scaled image
                        float leftAndRightMargin = (originWidth - w) / 2;
                        outline.setRoundRect((int) leftAndRightMargin, 0, (int) (leftAndRightMargin + w), bottom,
                            UIUtils.dip2Px(getContext(), 4.3f));
                    }
                }
            });

            setClipToOutline(true);
        }
    }

    public final void updateAspectRatio(ImageInfo imageInfo) {
        if (PatchProxy.proxy(new Object[]{imageInfo}, this, changeQuickRedirect, false, 201439).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (imageInfo != null) {
                // Width over height, so a 1080 by 1920 image gives 0.5625.
                setAspectRatio((float) imageInfo.getWidth() / (float) imageInfo.getHeight());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    invalidateOutline();
                }
            }
        } else {
            // Multiplying before dividing keeps integer precision: a height of 300 and a 1080 by
            // 1920 image give 300 * 1080 / 1920 = 168.
            int height = getLayoutParams().height;
            int width = height * imageInfo.getWidth() / imageInfo.getHeight();
            getLayoutParams().width = width;
            requestLayout();
        }
    }

    /**
     * Both intermediate and final images update the ratio, so a preview already sizes the view
     * before the final image arrives.
     */
    private final ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onIntermediateImageSet(final String id, final ImageInfo imageInfo) {
            if (!PatchProxy.proxy(new Object[]{id, imageInfo}, this, changeQuickRedirect, false, 201433).isSupported) {
                updateAspectRatio(imageInfo);
            }
        }

        @Override
        public void onFinalImageSet(final String id, final ImageInfo imageInfo, final Animatable animatable) {
            if (!PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 201432).isSupported) {
                updateAspectRatio(imageInfo);
            }
        }
    };

    public final void loadImage(String url, Object callerContext,
                          ControllerListener<ImageInfo> listener) {
        if (PatchProxy.proxy(new Object[]{url, null, listener}, this, changeQuickRedirect, false, 201441).isSupported) {
            return;
        }
        // A null url gives a null Uri.
        Uri uri = url != null ? Uri.parse(url) : null;
        // The caller's listener replaces the aspect-ratio listener here, and setOldController lets
        // the builder reuse the current controller.
        setController(((PipelineDraweeControllerBuilder) getControllerBuilder())
                .setControllerListener(listener)
                .setCallerContext(null).setUri(uri).setOldController(getController()).build());
    }

    @Override
    public void setImageURI(Uri uri, Object callerContext) {
        if (PatchProxy.proxy(new Object[]{uri, callerContext}, this, changeQuickRedirect, false, 201440).isSupported) {
            return;
        }
        // Installs the aspect-ratio listener, so each image set this way resizes the view or its
        // outline.
        setController(((PipelineDraweeControllerBuilder) getControllerBuilder())
                .setControllerListener(controllerListener).setCallerContext(callerContext).setUri(uri)
                .setOldController(getController()).build());
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 201442).isSupported) {
            return;
        }
        // Unless the WrapContentRemoteImageViewRedirect hook (201435) handles the call, the
        // monitor is told of the detach after the base detach, or alone when only the inner hook
        // (201436) is handled.
        if (!PatchProxy.proxy(new Object[]{this}, null, WrapContentRemoteImageViewRedirect.changeQuickRedirect, true, 201435).isSupported) {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 201436).isSupported) {
                super.onDetachedFromWindow();
            }
            ImageLossMonitor.onDetached(this);
        }
    }
}
