/*
 * An avatar view that draws a border through the hierarchy's rounding params. initHierarchy adds a
 * 1 dp border in the avatar_border colour with 1 dp of padding, and the setters can later change
 * the colour or the width. Each border change is skipped when the hierarchy has no rounding
 * params. On detach, the view runs the normal detach and then reports itself to ImageLossMonitor.
 */
package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.bytedance.common.utility.UIUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.lancet.ImageLossMonitor;

public class AvatarWithBorderView extends AvatarImageView {
    /**
     * Methods in this class check redirect2, not the redirect inherited from AvatarImageView, so
     * the two classes' hooks stay apart.
     */
    public static ChangeQuickRedirect redirect2;
    private ResizeOptions resizeOptions;

    @Override
    public final void initHierarchy() {
        if (PatchProxy.proxy(new Object[0], this, redirect2, false, 56667).isSupported) {
            return;
        }
        super.initHierarchy();
        // Null rounding params mean the hierarchy has no rounding set, and then no border is
        // applied.
        if (getHierarchy().getRoundingParams() != null) {
            // Width and padding both use 1 dp turned into pixels for the screen density, so the
            // border looks the same size on different screens.
            getHierarchy().getRoundingParams().setBorderWidth(UIUtils.dip2Px(getContext(), 1.0f));
            // The initial colour is read through getResources().getColor, while setBorderColor
            // goes through ContextCompat.
            getHierarchy().getRoundingParams().setBorderColor(getResources().getColor(R.color.avatar_border));
            getHierarchy().getRoundingParams().setPadding(UIUtils.dip2Px(getContext(), 1.0f));
        }
    }

    public void setResizeOptions(ResizeOptions resizeOptions) {
        this.resizeOptions = resizeOptions;
    }

    public void setBorderColor(int colorResId) {
        if (PatchProxy.proxy(new Object[]{colorResId}, this, redirect2, false, 56670).isSupported) {
            return;
        }
        if (getHierarchy().getRoundingParams() != null) {
            // colorResId is a colour resource id resolved through ContextCompat, not a colour value.
            getHierarchy().getRoundingParams().setBorderColor(ContextCompat.getColor(getContext(), colorResId));
        }
    }

    /**
     * Changes only the border width; the 1 dp padding set by initHierarchy stays as it is.
     */
    public void setBorderWidth(int widthDp) {
        if (PatchProxy.proxy(new Object[]{widthDp}, this, redirect2, false, 56673).isSupported) {
            return;
        }
        if (getHierarchy().getRoundingParams() != null) {
            // widthDp goes through dip2Px, while setBorderWidthPx uses its value unchanged, so 2 there
            // gives a 2 px border.
            getHierarchy().getRoundingParams().setBorderWidth(UIUtils.dip2Px(getContext(), widthDp));
        }
    }

    public void setBorderWidthPx(int widthPx) {
        // Integer.valueOf only builds the argument array for the redirect check; the border gets
        // the value as a float.
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(widthPx)}, this, redirect2, false, 56668).isSupported) {
            return;
        }
        if (getHierarchy().getRoundingParams() != null) {
            getHierarchy().getRoundingParams().setBorderWidth((float) widthPx);
        }
    }

    public AvatarWithBorderView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    public AvatarWithBorderView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public AvatarWithBorderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AvatarWithBorderView(Context context, GenericDraweeHierarchy genericDraweeHierarchy) {
        super(context, genericDraweeHierarchy);
    }

    public AvatarWithBorderView(Context context) {
        super(context);
    }

    /**
     * Three checks in turn: one on redirect2, a static one on AvatarWithBorderView$1 with this
     * view, and an inner one around super. Unlike AnimationImageView, there is no cancel step.
     */
    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, redirect2, false, 56672).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{this}, null, AvatarWithBorderView$1.redirect, true, 56666).isSupported) {
            // Original detach logic, skipped when a patch handles it
            if (!PatchProxy.proxy(new Object[0], this, redirect2, false, 56671).isSupported) {
                super.onDetachedFromWindow();
            }
            // Runs even when the inner check handles super, but not when either outer check does.
            ImageLossMonitor.recordDetach(this);
        }
    }
}
