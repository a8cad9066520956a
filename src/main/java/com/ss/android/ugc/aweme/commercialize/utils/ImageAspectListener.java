/*
 * Fresco controller listener for a RemoteImageView. When the final image arrives with an
 * animation, it starts a repeating animator over the frames and, if asked, widens the view to the
 * screen width with the image's aspect ratio. The animator is kept in a field, so a new image or a
 * release cancels the previous one.
 */
package com.ss.android.ugc.aweme.commercialize.utils;

import android.animation.ValueAnimator;
import android.graphics.drawable.Animatable;

import android.view.ViewGroup;
import com.bytedance.common.utility.UIUtils;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.animator.AnimatedDrawable2ValueAnimatorHelper;
import com.facebook.imagepipeline.image.ImageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;

import javax.annotation.Nullable;

public final class ImageAspectListener implements ControllerListener<ImageInfo> {
    public static ChangeQuickRedirect patchRedirect;

    private boolean fitWidth;
    private RemoteImageView image;
    /**
     * Animator currently driving the image; null when no animation runs.
     */
    private ValueAnimator animator;

    /**
     * Constructor
     *
     * @param fitWidth true to fit the screen width with the image's aspect ratio
     * @param img the image
     */
    public ImageAspectListener(boolean fitWidth, RemoteImageView img) {
        super();
        this.fitWidth = fitWidth;
        this.image = img;
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
    }

    @Override
    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
        PatchProxyResult proxyResult =PatchProxy.proxy(new Object[]{id, imageInfo,anim}, this, patchRedirect,
                false,75371);
        if(proxyResult.isSupported){
        } else {

            if (anim != null) {
                // The previous animator is cancelled first, so only one animator from this
                // listener runs at a time.
                cancelAnimator();
                // The Animatable is cast to Fresco's AnimatedDrawable2, and the helper wraps it in
                // a ValueAnimator that steps through its frames.
                animator = AnimatedDrawable2ValueAnimatorHelper.createValueAnimator((AnimatedDrawable2) anim);
                // Loops the animation until the image is replaced or released.
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.start();

                // Resizing happens only for animated images; a still image leaves the layout
                // unchanged.
                if (fitWidth && imageInfo != null) {
                    image.getLayoutParams().width = UIUtils.getScreenWidth(image.getContext());
                    image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

                    // Float division keeps the fraction, e.g. a 640x360 image gives about 1.78.
                    float aspectRatio = (float) imageInfo.getWidth() / (float) imageInfo.getHeight();
                    image.setAspectRatio(aspectRatio);
                }
            }
        }
    }

    @Override
    public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
    }

    @Override
    public void onRelease(String id) {
        // Releasing the image stops its animator, so the animator does not keep running after the
        // view drops the image.
        cancelAnimator();
    }

    private void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {
    }
}
